/*
 * Action that only closes the current dialog; its constructor argument is ignored.
 */
package unnamed;

import main.GameCanvas;

final class MenuNoopAction implements Command2 {

  MenuNoopAction(final QuestRewardAction questRewardsItem) {
  }

  public final void execute() {
    GameCanvas.closeDialog();
  }
}
