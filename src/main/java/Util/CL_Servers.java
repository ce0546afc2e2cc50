package Util;

import java.util.Random;

/**
 * The vendor's download hosts.
 */
public class CL_Servers {

	private static String[] SERVERS = { "www.vendor.example" };

	/**
	 * @return one of the vendor's download hosts, at random.
	 */
	public static String getRandomServer() {

		return SERVERS[new Random().nextInt(SERVERS.length)];
	}
}
