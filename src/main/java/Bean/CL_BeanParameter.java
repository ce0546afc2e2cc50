/*
 * Immutable name and value pair: the constructor stores both strings as given, null included, and
 * the two getters return them unchanged.
 */
package Bean;

/**
 * A parameter: name and value.
 */
public class CL_BeanParameter {

    private String m_sName = null;
    private String m_sValue = null;

    public CL_BeanParameter(final String _name, final String _value) {
        m_sName = _name;
        m_sValue = _value;
    }

    public String getName() {
        return m_sName;
    }

    public String getValue() {
        return m_sValue;
    }
}
