// Stand-in for AndEngine (GLES2): an array list (the scene keeps its touch areas in one).
package org.andengine.util.adt.list;

import java.util.ArrayList;

public class SmartList<T> extends ArrayList<T> {
	private static final long serialVersionUID = 1L;
}
