/*
 * On tab 7 only, toggles the selected item's id in the panel's highlightedIds: an id already
 * present is removed, an absent one is appended. Other tabs are left alone.
 */
package unnamed;

final class ToggleSelectionAction implements Command2
{
	private final ItemGridPanel panel;
	
	ToggleSelectionAction(final ItemGridPanel panel) {
		this.panel = panel;
	}
	
	public final void execute() {
		if (this.panel.currentTab == 7) {
			// Deselect the item if its id is already highlighted
			for (int i = 0; i < this.panel.highlightedIds.size(); ++i) {
				final Integer n = (Integer) this.panel.highlightedIds.elementAt(i);
				// The bounds and null checks come first, so elementAt is never called past the
				// tab's end; an out-of-range selection matches nothing.
				if (this.panel.selectedIndex < this.panel.tabs[this.panel.currentTab].size() && this.panel.tabs[this.panel.currentTab].elementAt(this.panel.selectedIndex) != null
						&& n.intValue() == ((Item) this.panel.tabs[this.panel.currentTab].elementAt(this.panel.selectedIndex)).id) {
					// Only the first match is removed, and returning here keeps the id from being
					// appended again.
					this.panel.highlightedIds.removeElementAt(i);
					return;
				}
			}
			// Reached when no match was found. The same checks guard the append, so an empty slot
			// or out-of-range selection changes nothing.
			if (this.panel.selectedIndex < this.panel.tabs[this.panel.currentTab].size() && this.panel.tabs[this.panel.currentTab].elementAt(this.panel.selectedIndex) != null) {
				final Integer n2 = new Integer(((Item) this.panel.tabs[this.panel.currentTab].elementAt(this.panel.selectedIndex)).id);
				this.panel.highlightedIds.addElement(n2);
			}
		}
	}
}
