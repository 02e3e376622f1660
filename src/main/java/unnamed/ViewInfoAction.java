package unnamed;

/**
 * Ranking row "Xem thông tin": that player's profile.
 */
final class ViewInfoAction implements Command2 {

    ViewInfoAction(OpenFriendMenuAction menu) {
    }

    public final void execute() {
        SlotCard card = (SlotCard) CharacterListScreen.getInstance().getSelectedItem();
        if (card != null) {
            PlayerInfoScreen.getInstance().show(card);
        }
    }
}
