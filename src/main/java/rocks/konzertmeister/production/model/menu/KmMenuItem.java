/*
 * Holds one menu entry's display data (icon resource, name, optional badge count, external-open
 * flag) and forwards a click to a callback together with the entry's position.
 */
package rocks.konzertmeister.production.model.menu;

public class KmMenuItem {

	private String id;

	private String name;

	private int icon;

	private int position;

	private boolean openExternal;

	private Long badgeCount;

	private KmMenuClickAction clickAction;

	/**
	 * Argument order (id, icon, name, position, openExternal, action) differs from the field
	 * order; badgeCount is not a parameter and stays null until setBadgeCount runs.
	 */
	public KmMenuItem(String id, int icon, String name, int position, boolean openExternal, KmMenuClickAction mKmMenuClickAction) {
		this.id = id;
		this.icon = icon;
		this.name = name;
		this.clickAction = mKmMenuClickAction;
		this.position = position;
		this.openExternal = openExternal;
	}

	public String getId() {
		return id;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int pIcon) {
		this.icon = pIcon;
	}

	public String getName() {
		return name;
	}

	public void setName(String pName) {
		this.name = pName;
	}

	/**
	 * Needs a non-null click action, or this throws NullPointerException. Passing the position
	 * lets one callback serve many entries and tell them apart.
	 */
	public void onClick() {
		this.clickAction.onSelect(this.position);
	}

	public Long getBadgeCount() {
		return badgeCount;
	}

	public void setBadgeCount(Long badgeCount) {
		this.badgeCount = badgeCount;
	}

	public boolean isOpenExternal() {
		return openExternal;
	}

	public void setOpenExternal(boolean openExternal) {
		this.openExternal = openExternal;
	}

	public int getPosition() {
		return position;
	}

}
