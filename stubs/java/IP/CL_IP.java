/*
 * Stand-in for the vendor's licence activation server (IP.CL_IP), which no registry serves and which cannot be reached
 * from here. It always refuses: after install the count is 9999, the "refused" value of its callers, the maximum too,
 * and uninstall answers 9999.
 */
package IP;

public class CL_IP
{
	private static int m_iCount = 0;

	/** Ask the server to activate the licence _sCode of _sUser on this machine: refused */
	public static void install(String _sUser, String _sCode)
	{ m_iCount = 9999; }

	/** Ask the server to release the licence _sCode of _sUser: refused */
	public static int uninstall(String _sUser, String _sCode)
	{ return 9999; }

	/** @return the activations of the licence, or 9999 (refused) */
	public static int getCount()
	{ return m_iCount; }

	/** @return the activations allowed, or 9999 (refused) */
	public static int getMax()
	{ return 9999; }
}
