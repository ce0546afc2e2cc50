package Bean;

/**
 * Pairs a user with a licence string. The no-arg constructor leaves both null.
 */
public class CL_BeanPirate {

    private String m_sLicence = null;
    private String m_sUser = null;

    public CL_BeanPirate() {
        super();
    }

    /**
     * 
     * @param _name
     *            L'utilisateur.
     * @param _value
     *            La licence.
     */
    public CL_BeanPirate(final String _name, final String _value) {
        // The first argument is the user and the second is the licence.
        this.m_sUser = _name;
        this.m_sLicence = _value;
    }

    /**
     * Cette méthode retourne la licence.
     * 
     * @return La licence.
     */
    public String getLicence() {
        return m_sLicence;
    }

    /**
     * Cette méthode retourne l'utilisateur.
     * 
     * @return L'utilisateur.
     */
    public String getUser() {
        return m_sUser;
    }

    /**
     * Cette méthode mémorise la licence.
     * 
     * @param _value
     *            La licence.
     */
    public void setLicence(final String _value) {
        m_sLicence = _value;
    }

    /**
     * Cette méthode mémorise l'utilisateur.
     * 
     * @param _value
     *            L'utilisateur.
     */
    public void setUser(final String _value) {
        m_sUser = _value;
    }
}
