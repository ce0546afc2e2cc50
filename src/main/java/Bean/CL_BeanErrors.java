package Bean;

/**
 * One error or warning record, linking a local path to its FTP path.
 */
public class CL_BeanErrors {

    private int m_intIndex = 0;
    private String m_sFTPPath = null;
    /**
     * This is a string, not a boolean: test it by its text, and expect null until setIsError is
     * called.
     */
    private String m_sIsError = null;
    private String m_sPath = null;

    /**
     * Cette méthode retourne le path FTP.
     * 
     * @return Le path FTP.
     */
    public String getFTPPath() {
        return m_sFTPPath;
    }

    /**
     * The value stored in the index field is exposed under the name ID.
     */
    public int getID() {
        return m_intIndex;
    }

    /**
     * Cette méthode retourne Error="true" ou Warning="false".
     * 
     * @return Error="true" ou Warning="false".
     */
    public String getIsError() {
        return m_sIsError;
    }

    /**
     * Cette méthode retourne le path.
     * 
     * @return Le path.
     */
    public String getPath() {
        return m_sPath;
    }

    /**
     * Cette méthode mémorise le path FTP.
     * 
     * @param _value
     *            Le path FTP.
     */
    public void setFTPPath(final String _value) {
        m_sFTPPath = _value;
    }

    public void setID(final int _value) {
        m_intIndex = _value;
    }

    /**
     * Cette méthode mémorise Error="true" ou Warning="false".
     * 
     * @param _value
     *            Error="true" ou Warning="false".
     */
    public void setIsError(final String _value) {
        m_sIsError = _value;
    }

    /**
     * Cette méthode mémorise le path.
     * 
     * @param _value
     *            Le path.
     */
    public void setPath(final String _value) {
        m_sPath = _value;
    }
}
