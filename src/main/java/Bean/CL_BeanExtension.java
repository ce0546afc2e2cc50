package Bean;

/**
 * An extension name paired with an integer ID. Beans sort by name.
 */
public class CL_BeanExtension implements Comparable<Object>  {

    private int m_iID = 0;
    private String m_strName = null;
    
    /**
     * Leaves the name null and the ID 0 until the setters are called.
     */
    public CL_BeanExtension() {
      super();
    }

    public CL_BeanExtension(final int _iID, final String _name) {
      m_iID = _iID;
      m_strName = _name;
    }

    /**
     * Cette méthode retourne l'identifiant de l'extension.
     * 
     * @return L'identifiant de l'extension.
     */
    public int getID() {
        return m_iID;
    }

    /**
     * Cette méthode retourne le nom de l'extension.
     * 
     * @return Le nom de l'extension.
     */
    public String getName() {
        return m_strName;
    }

    /**
     * Cette méthode mémorise l'identifiant de l'extension.
     * 
     * @param _iID
     *            L'identifiant de l'extension.
     */
    public void setID(final int _iID) {
        m_iID = _iID;
    }

    /**
     * Cette méthode mémorise le nom de l'extension.
     * 
     * @param _value
     *            Le nom de l'extension.
     */
    public void setName(final String _value) {
        m_strName = _value;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(final Object o) {

        // Declaration de variables locales
        final String objectName = ((CL_BeanExtension) o).getName();

        // Both names must be non-null. A bean made with the no-arg constructor has a null name
        // until setName, and this call would then throw. The order is case-sensitive.
        return getName().compareTo(objectName);
    }
}
