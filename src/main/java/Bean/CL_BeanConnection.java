package Bean;

/**
 * Settings of one saved connection. The string fields start empty rather than null, but the
 * setters store whatever they are given, including null.
 */
public class CL_BeanConnection implements Comparable<Object> {

    private int m_intID = 0;
    private int m_intPort = 0;
    private String m_sWWW = "";
    /**
     * This is a boxed Boolean, so it holds null if setUp is passed null. The add dialog always
     * passes the checkbox state.
     */
    private Boolean m_isUp = false;
    private String m_strAddress = "";
    private String m_strDirFtp = "";
    private String m_strDirLocal = "";
    /**
     * The add dialog always stores an empty string here.
     */
    private String m_strIP = "";
    private String m_strLogin = "";
    private String m_strName = "";
    private String m_strPassword = "";
    /**
     * Server time offset in the "+HH:MM" or "-HH:MM" form listed by the add dialog. The default
     * means no offset.
     */
    private String m_sDecalage = "+00:00";

    /**
     * Orders connections by name using String.compareTo, which is case-sensitive. Throws
     * ClassCastException if o is not a CL_BeanConnection.
     */
    @Override
    public int compareTo(final Object o) {
        final String objectName = ((CL_BeanConnection) o).getName();
        return getName().compareTo(objectName);
    }

    public String getWWW() {

        return m_sWWW;
    }

    public Boolean isUp() {

        return m_isUp;
    }

    /**
     * Cette méthode retourne l'adresse.
     * 
     * @return L'adresse.
     */
    public String getAddress() {
        return m_strAddress;
    }

    /**
     * Cette méthode retourne le répertoire ftp.
     * 
     * @return Le répertoire ftp.
     */
    public String getDirFtp() {
        return m_strDirFtp;
    }

    /**
     * Cette méthode retourne le répertoire local.
     * 
     * @return Le répertoire local.
     */
    public String getDirLocal() {
        return m_strDirLocal;
    }

    /**
     * Cette méthode retourne l'identifiant de la connection.
     * 
     * @return L'identifiant de la connection.
     */
    public long getID() {
        // The int ID is widened to long on the way out, while setID takes an int.
        return m_intID;
    }

    /**
     * Cette méthode retourne le decalage horaire du serveur ftp.
     * 
     * @return Le decalage horaire du serveur ftp.
     */
    public String getDecalage() {
        return m_sDecalage;
    }

    /**
     * Cette méthode retourne l'adresse IP.
     * 
     * @return L'adresse IP.
     */
    public String getIP() {
        return m_strIP;
    }

    /**
     * Cette méthode retourne le nom de login.
     * 
     * @return Le nom de login.
     */
    public String getLogin() {
        return m_strLogin;
    }

    /**
     * Cette méthode retourne le nom de la connection.
     * 
     * @return Le nom de la connection.
     */
    public String getName() {
        return m_strName;
    }

    /**
     * Cette méthode retourne le mot de passe.
     * 
     * @return Le mot de passe.
     */
    public String getPassword() {
        return m_strPassword;
    }

    /**
     * Cette méthode retourne le numero de port.
     * 
     * @return Le numero de port.
     */
    public int getPort() {
        return m_intPort;
    }

    public void setWWW(final String _value) {

        m_sWWW = _value;
    }

    public void setUp(final Boolean _value) {

        m_isUp = _value;
    }

    /**
     * Cette méthode mémorise l'adresse.
     * 
     * @param _value
     *            L'adresse.
     */
    public void setAddress(final String _value) {
        m_strAddress = _value;
    }

    /**
     * Cette méthode mémorise le répertoire ftp.
     * 
     * @param _value
     *            Le répertoire ftp.
     */
    public void setDirFtp(final String _value) {
        m_strDirFtp = _value;
    }

    /**
     * Cette méthode mémorise le répertoire local.
     * 
     * @param _value
     *            Le répertoire local.
     */
    public void setDirLocal(final String _value) {
        m_strDirLocal = _value;
    }

    /**
     * Cette méthode mémorise l'identifiant de la connection.
     * 
     * @param _value
     *            L'identifiant de la connection.
     */
    public void setID(final int _value) {
        m_intID = _value;
    }

    /**
     * Cette méthode mémorise l'adresse IP.
     * 
     * @param _value
     *            L'adresse IP.
     */
    public void setIP(final String _value) {
        m_strIP = _value;
    }

    /**
     * Cette méthode mémorise le nom de login.
     * 
     * @param _value
     *            Le nom de login.
     */
    public void setLogin(final String _value) {
        m_strLogin = _value;
    }

    /**
     * Cette méthode mémorise le nom de la connection.
     * 
     * @param _value
     *            Le nom de la connection.
     */
    public void setName(final String _value) {
        m_strName = _value;
    }

    /**
     * Cette méthode mémorise le mot de passe.
     * 
     * @param _value
     *            Lemot de passe.
     */
    public void setPassword(final String _value) {
        m_strPassword = _value;
    }

    /**
     * Cette méthode mémorise le numero de port.
     * 
     * @param _value
     *            Le numero de port.
     */
    public void setPort(final int _value) {
        m_intPort = _value;
    }

    /**
     * Cette méthode mémorise le decalage horaire du serveur ftp.
     * 
     * @param _value
     *            decalage horaire du serveur ftp.
     */
    public void setDecalage(final String _value) {
        m_sDecalage = _value;
    }
}
