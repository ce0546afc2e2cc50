/*
 * Keeps trial and block state under the per-user java.util.prefs root. insertKEYS records the
 * first-run day of year and year, and verifyKEYS turns them into remaining trial days and latches
 * an expired flag. The other methods set or read BLOCK and OK flags for two further keys.
 * insertKEYS must run before verifyKEYS, whose parseInt calls throw on the empty defaults.
 */
package Licence;

import Constants.CL_Constants;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.prefs.Preferences;

public class CL_Registry implements CL_Constants
{
  static public void insertKEYS()                                          //INITIALIZE KEYS
  {
    String strKEY = "";                                                          // KEY
    GregorianCalendar calendar = new GregorianCalendar();

    Preferences p = Preferences.userRoot();

    // Written only when absent, so later launches keep the first-run day and the trial start is
    // never reset.
    if (p.get("EFKEY", "").equals(""))                               // IF THERE IS NO KEY
    {
      strKEY = calendar.get(Calendar.DAY_OF_YEAR) + "";      // KEY = NOW DAY IN TO THE YEAR
      p.put("EFKEY", strKEY);
    }

    if (p.get("EFYEARKEY", "").equals(""))
    {
      strKEY = calendar.get(Calendar.YEAR) + "";         // KEY = NOW THE YEAR
      p.put("EFYEARKEY", strKEY);
    }
  }
  
  // RETURNS THE REMAINING TRIAL DAYS, 0 WHEN THE TRIAL IS EXPIRED OR BLOCKED.
  static public int verifyKEYS()
  {
    GregorianCalendar calendar = new GregorianCalendar();

    int            NowDay   = calendar.get(Calendar.DAY_OF_YEAR);

    Preferences p = Preferences.userRoot();
    // A stored BLOCK is checked before any date arithmetic, so the result stays 0 after expiry;
    // nothing in this class clears EFOKKEY.
    if (p.get("EFOKKEY", "").equals("BLOCK"))
      return 0;
    
    // Remaining days are 30 minus today plus the stored day. For example, stored day 100 and today
    // 110 give 30-110+100 = 20.
    if ((calendar.get(Calendar.YEAR) == Integer.parseInt(p.get("EFYEARKEY", "")))
            && ((((30 - NowDay) + Integer.parseInt(p.get("EFKEY", "")))) > 0))
    {
      return (((30 - (NowDay)) + Integer.parseInt(p.get("EFKEY", ""))));
    }
    else
    {
      // In a later year, today is shifted by 365. For example, stored day 350 and today 5 give
      // 30-370+350 = 10.
      if ((calendar.get(Calendar.YEAR))>Integer.parseInt(p.get("EFYEARKEY", ""))
              && ((((30 - (NowDay+365)) + Integer.parseInt(p.get("EFKEY", "")))) > 0))
      {
        return (((30 - (NowDay+365)) + Integer.parseInt(p.get("EFKEY", ""))));
      }
	
      // TRIAL EXPIRED: BLOCK IT
      p.put("EFOKKEY", "BLOCK");
      return 0;
    }
  }
  
  static public boolean isPirate()
  {
    Preferences p = Preferences.userRoot();

    // Only the exact text BLOCK counts, so a missing key or OK reads as not blocked; isBlockHTTP
    // follows the same rule.
    if (p.get("EFPIRATEKEY", "").equals("BLOCK"))
      return true;
    
    return false;
  }
  
  static public void unblockPirate()
  {
    Preferences p = Preferences.userRoot();

    p.put("EFPIRATEKEY", "OK");
  }
  
  static public void blockPirate()
  {
    Preferences p = Preferences.userRoot();

    p.put("EFPIRATEKEY", "BLOCK");
  }
  
  static public void blockHTTP()
  {
    Preferences p = Preferences.userRoot();

    p.put("EFHTTPKEY", "BLOCK");
  }
  
  static public void unblockHTTP()
  {
    Preferences p = Preferences.userRoot();

    p.put("EFHTTPKEY", "OK");
  }
  
  static public boolean isBlockHTTP()
  {
    Preferences p = Preferences.userRoot();

    if (p.get("EFHTTPKEY", "").equals("BLOCK"))
      return true;
    
    return false;
  }
  
}
