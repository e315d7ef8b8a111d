/*
 * Holds two public static int arrays of attribute ids, eight and ten entries long, shared by every
 * reader.
 */
package app.ui.theme;

public abstract class ThemeAttrs {
	public static final int[] firstAttrIds = {2130903054, 2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061};
	public static final int[] secondAttrIds = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903053, 2130903062, 2130903063, 2130903064, 2130903090};
}
