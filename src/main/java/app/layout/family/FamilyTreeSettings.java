package app.layout.family;

import java.util.HashMap;
import java.util.Map;

import app.reflect.ItemMap;
import app.reflect.NodeIntMap;

/**
 * The settings of a family tree layout.
 */
class FamilyTreeSettings {
	/** Key of the data provider that gives the order of the children, or null. **/
	Object orderKey;
	/**
	 * Every new settings object starts enabled and gets its own depth provider and bounds map.
	 */
	boolean enabled = true;
	/** Gives the depth of each node. **/
	NodeIntMap depthProvider = new ItemMap();
	double nodeSpacing = 20;
	double childSpacing = 40;
	/** The bounds of each person. **/
	Map boundsMap = new HashMap();
	/** 0 centers the persons, 1 and -1 align their tops or bottoms. **/
	int alignment;
	/**
	 * alternating starts false and sideMode starts at 0.
	 */
	boolean alternating;
	/** 0 leaves the sides of the children free, 2 to 4 place them by sex. **/
	int sideMode;

	/**
	 * Each accessor reads the field directly, so a null settings object throws.
	 */
	static Object getOrderKey (FamilyTreeSettings s) {
		return s.orderKey;
	}

	static boolean isEnabled (FamilyTreeSettings s) {
		return s.enabled;
	}

	static NodeIntMap getDepthProvider (FamilyTreeSettings s) {
		return s.depthProvider;
	}

	static double getNodeSpacing (FamilyTreeSettings s) {
		return s.nodeSpacing;
	}

	static double getChildSpacing (FamilyTreeSettings s) {
		return s.childSpacing;
	}

	static Map getBoundsMap (FamilyTreeSettings s) {
		return s.boundsMap;
	}

	static int getAlignment (FamilyTreeSettings s) {
		return s.alignment;
	}

	static boolean isAlternating (FamilyTreeSettings s) {
		return s.alternating;
	}

	static int getSideMode (FamilyTreeSettings s) {
		return s.sideMode;
	}
}
