/*
 * Compares a date read from a web page with a month-year value held in the last six characters of
 * the name returned by CL_RegistryUser.getName. getTimeOnLine downloads the page and extracts the
 * digits-and-slashes run wrapped in DDD markers. isLicenceExpired and getTimeLeft parse that text
 * with DATEFORMATddMMyyyy, falling back to DATEFORMATMMyyyy. Network errors and these parse
 * failures show a message box and end the process with System.exit(0). The characters from index 2
 * up to the first hyphen of the name select three codes that skip or soften the check.
 */
package Util;

import Constants.CL_Constants;

import Licence.CL_RegistryUser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

/**
 * Classe servant à vérifier la date de validité de la licence d'utilisation
 * 
 */
public class CL_TimeStamp implements CL_Constants
{
    private static String        URL_TIMESTAMP = "https://timeserver.example/time.aspx";

    /**
     * Returns true when the online date falls before the name's month-year value, and false at
     * once for the codes GR, EN or SI. The name needs a hyphen after index 2, or substring throws.
     */
    public static boolean isLicenceExpired()
    {
        String            sUser = CL_RegistryUser.getName();

        if (   !sUser.substring(2, sUser.indexOf("-")).equals("GR")
            && !sUser.substring(2, sUser.indexOf("-")).equals("EN")
            && !sUser.substring(2, sUser.indexOf("-")).equals("SI"))
            {
                Date    d1 = null;
                Date    d2 = null;

                try
                {
                    try
                    {
                        // If the first format rejects the text, the fallback calls getTimeOnLine
                        // again, which means a second download.
                        d1 = DATEFORMATddMMyyyy.parse(getTimeOnLine());
                    }
                    catch (ParseException e1)
                    {
                        d1 = DATEFORMATMMyyyy.parse(getTimeOnLine());
                    }

                    d2 = DATEFORMATMMyyyy.parse(sUser.substring(sUser.length() - 6));
                }
                catch (ParseException e)
                {
                    JOptionPane.showMessageDialog(null, e.getMessage(), "EasyFtpClient", JOptionPane.INFORMATION_MESSAGE);
                    System.exit(0);
                }

                return (d1.before(d2));
            }
            else return (false);
    }




    /**
     * Returns the name's date minus the online date in approximate days, or 0 for an empty name.
     * For the three listed codes, 365 is added until the result is positive, so -400 becomes 330.
     */
    public static int getTimeLeft(String _user)
    {
        if (_user.equals(""))
            return (0);

        Date            d1 = null;
        Date            d2 = null;

        try
        {
            try
            {
                d1 = DATEFORMATddMMyyyy.parse(getTimeOnLine());
            }
            catch (ParseException e1)
            {
                d1 = DATEFORMATMMyyyy.parse(getTimeOnLine());
            }

            d2 = DATEFORMATMMyyyy.parse(_user.substring(_user.length() - 6));
        }
        catch (ParseException e)
        {
            JOptionPane.showMessageDialog(null, e.getMessage(), "EasyFtpClient", JOptionPane.INFORMATION_MESSAGE);
            System.exit(0);
        }

        int             d = calculateDifference(d2, d1);

        if (   _user.substring(2, _user.indexOf("-")).equals("GR")
            || _user.substring(2, _user.indexOf("-")).equals("EN")
            || _user.substring(2, _user.indexOf("-")).equals("SI"))
            for (; d <= 0; d += 365)
                ;

        return (d);
    }




    /**
     * Returns the last match found across all lines, or null if the page has none; a line holding
     * DDD1/2DDD yields 1/2.
     */
    public static String getTimeOnLine()
    {
        String            sResult = null;

        BufferedReader    in = null;

        try
        {
            URL          homepage = new URL(URL_TIMESTAMP);
            URLConnection  myConnection = homepage.openConnection();

            in = new BufferedReader(new InputStreamReader(myConnection.getInputStream()));

            String            inputLine = null;

            while ((inputLine = in.readLine()) != null)
            {
                Pattern       myPattern = Pattern.compile("DDD[0-9/]+DDD");
                Matcher       myMatcher = myPattern.matcher(inputLine);

                while (myMatcher.find())
                {
                    Pattern       myPattern2 = Pattern.compile("[0-9/]+");
                    Matcher       myMatcher2 = myPattern2.matcher(myMatcher.group());

                    while (myMatcher2.find()) sResult = myMatcher2.group();
                }
            }
        }
        catch (Exception e)
        {
            JOptionPane.showMessageDialog(null, e.getMessage(), "EasyFtpClient", JOptionPane.INFORMATION_MESSAGE);
            System.exit(0);
        }
        finally
        {
            try
            {
                // Closes the reader once reading ends; an error while closing is ignored and does
                // not change the result.
                if (in != null) in.close();
            }
            catch (IOException e)
            {
            }
        }

        return (sResult);
    }




    /**
     * Counts every year as 365 days: a at day 10 of year Y+1 and b at day 360 of year Y give 365 +
     * 10 - 360 = 15. A positive result means a is later than b.
     */
    private static int calculateDifference(Date a, Date b)
    {
        int             difference = 0;
        Calendar        cA         = Calendar.getInstance();
        Calendar        cB         = Calendar.getInstance();

        cA.setTime(a);
        cB.setTime(b);
        difference = (cA.get(Calendar.YEAR) - cB.get(Calendar.YEAR)) * 365 + cA.get(Calendar.DAY_OF_YEAR) - cB.get(Calendar.DAY_OF_YEAR);

        return (difference);
    }
}
