package Util;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Save dialog: show the given chooser with a title and an approve text.
 */
public class CL_OptionSavePane
{
	/**
	 * @return the chosen file, or null
	 */
	public static File showSaveDialogFileWithFilter(Component _parent, JFileChooser _chooser, CL_Filter _filter, String _title, String _approve, File _file)
	{
		_chooser.setDialogType(JFileChooser.SAVE_DIALOG);
		_chooser.setFileFilter(_filter);
		_chooser.setSelectedFile(_file);
		return CL_OptionOpenPane.show(_parent, _chooser, _title, _approve);
	}
}
