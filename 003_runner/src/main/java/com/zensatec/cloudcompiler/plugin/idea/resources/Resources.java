/*
 * Holds the plugin's icons, each loaded once from an image beside this class.
 */
package com.zensatec.cloudcompiler.plugin.idea.resources;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class Resources {

    public static final Icon WEBRPC = new ImageIcon(Resources.class.getResource("webrpc.png"));
}
