package Util;

import java.net.NetworkInterface;
import java.util.Collections;

public class CL_Mac
{
	/**
	 * @return the hardware address of the first network interface that has one, upper-case hex pairs ("" when none)
	 */
	public static String getMacAddress()
	{
		try
		{
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
			{
				byte[] mac = ni.getHardwareAddress();
				if (mac != null && mac.length > 0)
				{
					StringBuilder sb = new StringBuilder();
					for (int i = 0; i < mac.length; i++)
						sb.append(String.format(i == 0 ? "%02X" : "-%02X", mac[i]));
					return sb.toString();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return "";
	}
}
