/*
 * A serializable icon given by an int character value paired with its IconicTypeface.
 */
package com.melbetor.library.util.iconfont.depend;

import java.io.Serializable;

public interface Icon extends Serializable {

	int getIconUtfValue();

	TypefaceManager.IconicTypeface getIconicTypeface();
}
