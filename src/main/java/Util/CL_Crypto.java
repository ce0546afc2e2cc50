package Util;

/**
 * Encodes the texts kept in the XML files and the preferences (passwords, licence, dates).
 * Each printable character is mirrored around the key within the 95 printable ASCII characters, so the result stays
 * printable and encoding twice with the same key gives the text back.
 */
public class CL_Crypto
{
	/**
	 * @param _s   the text
	 * @param _key the key
	 * @return the encoded text
	 */
	public static String cr(String _s, int _key)
	{
		char[] c = _s.toCharArray();
		for (int i = 0; i < c.length; i++)
			if (c[i] >= ' ' && c[i] <= '~')
				c[i] = (char) (' ' + Math.floorMod(_key - (c[i] - ' '), 95));
		return new String(c);
	}

	/**
	 * @param _s   the encoded text
	 * @param _key the key
	 * @return the text
	 */
	public static String decr(String _s, int _key)
	{
		return cr(_s, _key);
	}

	/**
	 * Reads the format of the earlier versions, which held each pair of characters swapped.
	 * @param _s   the text encoded by an earlier version
	 * @param _key the key
	 * @return the text
	 */
	public static String decr2(String _s, int _key)
	{
		char[] c = _s.toCharArray();
		for (int i = 0; i + 1 < c.length; i += 2)
		{
			char t = c[i];
			c[i] = c[i + 1];
			c[i + 1] = t;
		}
		return decr(new String(c), _key);
	}
}
