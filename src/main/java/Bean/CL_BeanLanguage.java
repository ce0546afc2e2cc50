package Bean;

/**
 * Describes one language: index, code, country and encoding. The strings stay null and the index
 * stays 0 until they are set.
 */
public class CL_BeanLanguage {

    private int m_iIndex = 0; // L'index de la langue.
    private String m_sCode = null; // Le code de la langue.
    private String m_sCountry = null; // Le pays de la langue.
    private String m_sEncoding = null; // L'encodage de la langue.

    /**
     * Cette méthode retourne le code de la langue.
     * 
     * @return Le code de la langue.
     */
    public String getCode() {
        return m_sCode;
    }

    /**
     * Cette méthode retourne le pays de la langue.
     * 
     * @return Le pays de la langue.
     */
    public String getCountry() {
        return m_sCountry;
    }

    /**
     * Cette méthode retourne l'encodage de la langue.
     * 
     * @return L'encodage de la langue.
     */
    public String getEncoding() {
        return m_sEncoding;
    }

    /**
     * Cette méthode retourne l'index de la langue.
     * 
     * @return L'index de la langue.
     */
    public int getID() {
        // getID and setID read and write the index field, so "ID" and "index" are the same value.
        return m_iIndex;
    }

    /**
     * Cette méthode mémorise le code de la langue.
     * 
     * @param _sCode
     *            Le code de la langue.
     */
    public void setCode(final String _sCode) {
        this.m_sCode = _sCode;
    }

    /**
     * Cette méthode mémorise le pays de la langue.
     * 
     * @param _sCountry
     *            Le pays de la langue.
     */
    public void setCountry(final String _sCountry) {
        this.m_sCountry = _sCountry;
    }

    /**
     * Cette méthode mémorise l'encodage de la langue.
     * 
     * @param _sEncoding
     *            l'encodage de la langue.
     */
    public void setEncoding(final String _sEncoding) {
        this.m_sEncoding = _sEncoding;
    }

    /**
     * Cette méthode mémorise l'index de la langue.
     * 
     * @param _iIndex
     *            L'index de la langue.
     */
    public void setID(final int _iIndex) {
        this.m_iIndex = _iIndex;
    }
}
