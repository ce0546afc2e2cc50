package Util;

public class CL_ABC
{
	/**
	 * Turns the digits of a licence code into letters (0 -> A ... 9 -> J), keeping the dashes.
	 */
	public static String convert(String _code)
	{
		StringBuilder sb = new StringBuilder();
		for (char c : _code.toCharArray())
			sb.append(Character.isDigit(c) ? (char) ('A' + (c - '0')) : c);
		return sb.toString();
	}
}
