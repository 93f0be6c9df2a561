/*
 * Resolves a resource id at runtime from a dotted name, looked up in the app's own package.
 */
package com.melbetor.library.util;

import android.content.Context;
import android.content.res.Resources;

public class ResourceUtil {
	public static int getResourceId(Context context, String strRessourceName) {
		// For "R.drawable.icon", part 1 "drawable" is the type and part 2 "icon" is the name; a
		// name with fewer than three parts throws.
		String[] strArray = strRessourceName.split("\\.");
		Resources mResources = context.getResources();
		return mResources.getIdentifier(strArray[2], strArray[1],
				context.getPackageName());
	}
}
