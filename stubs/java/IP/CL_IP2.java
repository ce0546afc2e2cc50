/*
 * Stand-in for the vendor's licence verification server (IP.CL_IP2), which no registry serves and which cannot be
 * reached from here. It always refuses: after verify, isNotOK() is true and the other answers false.
 */
package IP;

public class CL_IP2
{
	private static boolean m_bNotOK = false;

	/** Ask the server whether the licence _sLicence of _sUser is still valid: refused */
	public static void verify(String _sUser, String _sLicence)
	{ m_bNotOK = true; }

	public static boolean isNotConnected()
	{ return false; }

	public static boolean isExpired()
	{ return false; }

	public static boolean isDeprecated()
	{ return false; }

	public static boolean isNotOK()
	{ return m_bNotOK; }

	public static boolean isOK()
	{ return false; }
}
