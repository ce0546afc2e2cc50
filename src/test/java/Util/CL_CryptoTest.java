package Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The encoding of the passwords, the licence and the base date (XML files and preferences).
 */
public class CL_CryptoTest
{
	@Test
	public void encodedTextsComeBackPrintableAndAreNotTakenForAnEarlierVersionsDate()
	{
		for (String s : new String[] { "", "Secret 1~`", "mot de passe é" })
			assertEquals(s, CL_Crypto.decr(CL_Crypto.cr(s, 23), 23));
		assertTrue(CL_Crypto.cr(" !09AZaz{}~", 29).matches("[ -~]*"));
		for (String date : new String[] { "20261202", "20270220" })
			assertFalse(CL_Crypto.decr2(CL_Crypto.cr(date, 29), 29).startsWith("20"));
	}
}
