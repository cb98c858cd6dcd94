/*
 * Keeps program-wide settings (a precision value and which kind of criteria family is allowed) in
 * one shared instance that getInstance creates on first use; snapshots copy that instance's values
 * into a separate object so restoreFromSnapshot can put them back later.
 */
package pl.prirolio.put.cs.idss.jrs;

import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;

public class Settings {

	public static final int DEFAULT_PRECISION = -1;

	public int precision = DEFAULT_PRECISION;

	public static final int ANY_FAMILY_OF_CRITERIA = 0;

	public static final int CONSISTENT_FAMILY_OF_CRITERIA = 1;

	public static final int DEFAULT_TYPE_OF_FAMILY_OF_CRITERIA = ANY_FAMILY_OF_CRITERIA;

	private int typeOfFamilyOfCriteria = ANY_FAMILY_OF_CRITERIA;

	public int getTypeOfFamilyOfCriteria() {
		return this.typeOfFamilyOfCriteria;
	}

	/**
	 * Only the two family constants are accepted; any other value throws InvalidValueException and
	 * leaves the current setting unchanged.
	 */
	public void setTypeOfFamilyOfCriteria(int type) {
		if ((type == ANY_FAMILY_OF_CRITERIA) ||
				(type == CONSISTENT_FAMILY_OF_CRITERIA)) {
			this.typeOfFamilyOfCriteria = type;
		} else {
			throw new InvalidValueException("Incorrect family of criteria.");
		}
	}

	private static Settings settings = null;

	/**
	 * Copies from the shared instance, whichever object this is called on.
	 */
	public Settings makeSnapshot() {
		Settings savedSettings = new Settings();
		savedSettings.precision = getInstance().precision;
		savedSettings.typeOfFamilyOfCriteria = getInstance().typeOfFamilyOfCriteria;
		return savedSettings;
	}

	/**
	 * Writes into the shared instance, not into this object.
	 */
	public void restoreFromSnapshot(Settings savedSettings) {
		if (savedSettings != null) {
			getInstance().precision = savedSettings.precision;
			getInstance().typeOfFamilyOfCriteria = savedSettings.typeOfFamilyOfCriteria;
		} else {
			throw new NullPointerException("Snapshot of settings is null.");
		}
	}

	/**
	 * Later calls return the same object.
	 */
	public static Settings getInstance() {
		if (settings == null) {
			settings = new Settings();
		}
		return settings;
	}

	protected Settings() {
	}

}
