package Bean;

/**
 * One transfer entry: code, local file path, FTP path and size. All four, the size included, are
 * held as strings.
 */
public class CL_BeanTransfer {

    private String m_sCode = "";
    private String m_sFilePath = "";
    private String m_sFTPPath = "";
    /**
     * The size is text and must be parsed before any arithmetic.
     */
    private String m_sSize = "0";

    /**
     * Constructeur.
     * 
     * @param _sCode
     *            Le code de la transmission.
     * @param _sFilePath
     *            le chemin du fichier.
     * @param _sFTPPath
     *            Le chemin du server FTP.
     * @param _sSize
     *            La taille du fichier.
     */
    public CL_BeanTransfer(final String _sCode, final String _sFilePath, final String _sFTPPath, final String _sSize) {
        // The constructor always overwrites the field defaults, so a null argument leaves that
        // field null.
        m_sCode = _sCode;
        m_sFilePath = _sFilePath;
        m_sFTPPath = _sFTPPath;
        m_sSize = _sSize;
    }

    /**
     * Cette méthode retourne le code de la transmission.
     * 
     * @return Le code de la transmission.
     */
    public String getCode() {
        return m_sCode;
    }

    /**
     * Cette méthode retourne le chemin du fichier.
     * 
     * @return Le chemin du fichier.
     */
    public String getFilePath() {
        return m_sFilePath;
    }

    /**
     * Cette méthode retourne le chemin ftp.
     * 
     * @return Le chemin ftp.
     */
    public String getFTPPath() {
        return m_sFTPPath;
    }

    /**
     * Cette méthode retourne la taille du fichier.
     * 
     * @return La taille du fichier.
     */
    public String getSize() {
        return m_sSize;
    }

    /**
     * Cette méthode mémorise le code de la transmission.
     * 
     * @param _value
     *            Le code de la transmission.
     */
    public void setCode(final String _value) {
        m_sCode = _value;
    }

    /**
     * Cette méthode mémorise le chemin du fichier.
     * 
     * @param _value
     *            Le chemin du fichier.
     */
    public void setFilePath(final String _value) {
        m_sFilePath = _value;
    }

    /**
     * Cette méthode mémorise le chemin ftp.
     * 
     * @param _value
     *            Le chemin ftp.
     */
    public void setFTPPath(final String _value) {
        m_sFTPPath = _value;
    }

    /**
     * Cette méthode mémorise la taille du fichier.
     * 
     * @param _value
     *            La taille du fichier.
     */
    public void setSize(final String _value) {
        m_sSize = _value;
    }
}
