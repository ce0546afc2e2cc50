/*
 * Checks a user name and activation code pair by computing the expected code from the characters
 * of the name and comparing it as text. The tail of the name chooses the formula, so the same
 * letters yield different codes in different suffix groups. A matching code whose name starts with
 * one of the listed two-letter prefixes is accepted. A matching code with any other prefix marks
 * the installation as blocked through CL_Registry, shows CL_PiratesDlg for thirty seconds and ends
 * the process.
 */
package Licence;

import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import Pirates.CL_PiratesDlg;

import Util.CL_ABC;

public class CL_Licence implements CL_Constants
{
  /**
   * Parses the last four characters of the name as a year and reports whether it reaches the
   * threshold. A name shorter than four characters, a non-numeric tail or a null name throws
   * inside the try and yields false. For example, a name ending "abcd" gives false, while one
   * ending "9999" gives true.
   */
  public static boolean isGreatherOrEqualThan2015(String _user)
  {
  try
  {
    int iYear = Integer.parseInt(_user.substring(_user.length()-4, _user.length()));
  
    if ( iYear<2015 )
      return false;
    else
      return true;
  }
  catch(Exception e)
  {
    return false;
  }
}
  
    public static boolean controlLicence(CL_LicenceDialog _licenceDlg, String _user, String _code)
  {
    String strCodeEntered="";
    int intCodeEntered1=0;
    int intCodeEntered2=0;
    int intCodeEntered3=0;
    int intCodeEntered4=0;
    char c;
    int i,j;
    
    // Names of ten characters or fewer never match, and the prefix and substring steps elsewhere
    // rely on that length; a null name throws here, outside any handler.
    if (_user.length()<=10)
      return false;

    // The expected code is derived from the user name; the formula depends on the date suffix of the user name
    if ( _user.endsWith("082014") ||_user.endsWith("092014") ||_user.endsWith("102014") ||_user.endsWith("112014") ||_user.endsWith("122014") || isGreatherOrEqualThan2015(_user))
    {
      // Each loop adds one term per UTF-16 unit. The % operator binds before *, so for 'A' (65)
      // the first part gains 65%4*3+69 = 3+69 = 72, and every term stays between 69 and 78.
      for (i=0; i<_user.length(); i++)
      {
        c = _user.charAt((int)i);
        j = (int)c;
        intCodeEntered1 = intCodeEntered1 + (int)(j%4*3)+69;
      }

      for (i=0; i<_user.length(); i++)
      {
        c = _user.charAt((int)i);
        j = (int)c;
        intCodeEntered2 = intCodeEntered2 + (int)(j%6*7)+94;
      }

      for (i=0; i<_user.length(); i++)
      {
        c = _user.charAt((int)i);
        j = (int)c;
        intCodeEntered3 = intCodeEntered3 + (int)(j%7*8)+62;
      }

      for (i=0; i<_user.length(); i++)
      {
        c = _user.charAt((int)i);
        j = (int)c;
        intCodeEntered4 = intCodeEntered4  + (int)(j%8*3)+76;
      }

      strCodeEntered = intCodeEntered1+"-"+intCodeEntered2+"-"+intCodeEntered3+"-"+intCodeEntered4;
      // Only this branch passes the joined parts through CL_ABC.convert before the comparison.
      strCodeEntered = CL_ABC.convert(strCodeEntered);
    }
    else if ( _user.endsWith("2013") || _user.endsWith("2014"))
    {
      // Reached only by year-suffixed names that the first test did not take, because the
      // month-and-year suffixes above are tested first. The sums match the first branch, but the
      // joined text is compared without CL_ABC.convert.
      for (i=0; i<_user.length(); i++)
      {
        c = _user.charAt((int)i);
        j = (int)c;
        intCodeEntered1 = intCodeEntered1 + (int)(j%4*3)+69;
      }

      for (i=0; i<_user.length(); i++)
      {
        c = _user.charAt((int)i);
        j = (int)c;
        intCodeEntered2 = intCodeEntered2 + (int)(j%6*7)+94;
      }

      for (i=0; i<_user.length(); i++)
      {
        c = _user.charAt((int)i);
        j = (int)c;
        intCodeEntered3 = intCodeEntered3 + (int)(j%7*8)+62;
      }

      for (i=0; i<_user.length(); i++)
      {
        c = _user.charAt((int)i);
        j = (int)c;
        intCodeEntered4 = intCodeEntered4  + (int)(j%8*3)+76;
      }

      strCodeEntered = intCodeEntered1+"-"+intCodeEntered2+"-"+intCodeEntered3+"-"+intCodeEntered4;
    }
    else if (_user.endsWith("062012") ||_user.endsWith("072012") ||_user.endsWith("082012") ||_user.endsWith("092012") ||_user.endsWith("102012") ||_user.endsWith("112012") ||_user.endsWith("122012"))
    {
      for (i=0; i<_user.length(); i++)
      {
        c = _user.charAt((int)i);
        j = (int)c;
        // Terms here grow with the character value, so 'A' adds 65*12-5-8 = 767, against 775 in
        // the final branch; a very long name can wrap these int sums silently.
        intCodeEntered1 = intCodeEntered1 + (int)(j*12)-5-8;
      }

      for (i=0; i<_user.length(); i++)
      {
        c = _user.charAt((int)i);
        j = (int)c;
        intCodeEntered2 = intCodeEntered2 + (int)(j*9)+49-7;
      }

      for (i=0; i<_user.length(); i++)
      {
        c = _user.charAt((int)i);
        j = (int)c;
        intCodeEntered3 = intCodeEntered3 + (int)(j*7)+104-6;
      }

      for (i=0; i<_user.length(); i++)
      {
        c = _user.charAt((int)i);
        j = (int)c;
        intCodeEntered4 = intCodeEntered4  + (int)(j*2)+9-5;
      }

      strCodeEntered = intCodeEntered1+"-"+intCodeEntered2+"-"+intCodeEntered3+"-"+intCodeEntered4;
    }
    else
    {
      // Fallback formula for every name that matched none of the suffix tests above.
      for (i=0; i<_user.length(); i++)
      {
        c = _user.charAt((int)i);
        j = (int)c;
        intCodeEntered1 = intCodeEntered1 + (int)(j*12)-5;
      }

      for (i=0; i<_user.length(); i++)
      {
        c = _user.charAt((int)i);
        j = (int)c;
        intCodeEntered2 = intCodeEntered2 + (int)(j*9)+49;
      }

      for (i=0; i<_user.length(); i++)
      {
        c = _user.charAt((int)i);
        j = (int)c;
        intCodeEntered3 = intCodeEntered3 + (int)(j*7)+104;
      }

      for (i=0; i<_user.length(); i++)
      {
        c = _user.charAt((int)i);
        j = (int)c;
        intCodeEntered4 = intCodeEntered4  + (int)(j*2)+9;
      }

      strCodeEntered = intCodeEntered1+"-"+intCodeEntered2+"-"+intCodeEntered3+"-"+intCodeEntered4;
    }
    // Concatenating with "" turns a null code into the text "null" instead of throwing, so a null
    // code just fails the comparison.
    String strCode = _code+"";
    if (strCode.equals(strCodeEntered))
    {
      // A listed two-letter prefix accepts the code at once and leaves every registry flag
      // untouched.
      if ("|EF|PX|PC|PG|PE|PL|PN|PW|PM|PV|PK|PQ|".contains(_user.substring(0,2)))
        return true;

      CL_Parameters.set("TRYS", "true");
      CL_Registry.blockPirate();
      
      if ( _licenceDlg != null )
        _licenceDlg.setVisible(false);
      
      CL_PiratesDlg dlg = new CL_PiratesDlg();
      dlg.setVisible(true);
      // Painting is forced here because the sleep below holds the calling thread. That is the
      // event thread when the call comes from the dialog's button handler, so a normal repaint
      // would not run before the wait.
      dlg.update(dlg.getGraphics());
      
      try
      {
        Thread.sleep(30000);
      }
      catch (InterruptedException e)
      {
      }
      
      dlg.setVisible(false);
      // System.exit does not return normally, so a caller never receives the true below.
      System.exit(0);
      
      return true;
    }

    return false;
  }
    
}
