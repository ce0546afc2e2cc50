package Util;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Open dialogs: show the given chooser with a title and an approve text.
 */
public class CL_OptionOpenPane
{
	/**
	 * @return the chosen file, or null
	 */
	public static File showOpenDialogFileWithFilter(Component _parent, JFileChooser _chooser, CL_Filter _filter, String _title, String _approve, File _file)
	{
		_chooser.setFileFilter(_filter);
		_chooser.setSelectedFile(_file);
		return show(_parent, _chooser, _title, _approve);
	}

	/**
	 * @return the chosen folder, or null
	 */
	public static File showOpenDialogDirectory(Component _parent, JFileChooser _chooser, String _title, String _approve, File _file)
	{
		_chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		_chooser.setSelectedFile(_file);
		return show(_parent, _chooser, _title, _approve);
	}

	static File show(Component _parent, JFileChooser _chooser, String _title, String _approve)
	{
		_chooser.setDialogTitle(_title);
		if (_chooser.showDialog(_parent, _approve) == JFileChooser.APPROVE_OPTION)
			return _chooser.getSelectedFile();
		return null;
	}
}
