package Bean;

/**
 * Holds one client email. The field is null until setEmail is called.
 */
public class CL_BeanClient {

    private String m_strEmail = null;

    /**
     * Cette méthode retourne l'email.
     * 
     * @return L'email.
     */
    public String getEmail() {
        return m_strEmail;
    }

    /**
     * Cette méthode mémorise l'email.
     * 
     * @param _value
     *            L'email.
     */
    public void setEmail(final String _value) {
        m_strEmail = _value;
    }
}
