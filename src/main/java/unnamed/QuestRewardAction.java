/*
 * Accepts the quest at once when both Gold and Xu are zero. Otherwise it opens a Nhận nhiệm vụ
 * menu with a Gold entry if gold is above zero, a Xu entry if xu is above zero, and a close entry;
 * gold 0 and xu 5 shows only 5 Xu and Đóng. getGold and getXu return the amounts.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class QuestRewardAction implements Command2 {

    private final int gold;
    private final int xu;

    QuestRewardAction(FarmScreen farmscreen, int g, int x) {
        gold = g;
        xu = x;
    }

    public final void execute() {
        if (gold == 0 && xu == 0) {
            FarmController.getInstance().acceptQuest();
        } else {
            Vector vector = new Vector();
            if (gold > 0) {
                vector.addElement(new Button(new StringBuffer().append(gold).append(" ").append("Gold").toString(), new CraftCommand(this)));
            }
            if (xu > 0) {
                vector.addElement(new Button(new StringBuffer().append(xu).append(" ").append("Xu").toString(), new PurchaseAction(this)));
            }
            vector.addElement(new Button("Đóng", new MenuNoopAction(this)));
            GameCanvas.showMenu("Nhận nhiệm vụ", vector);
        }
    }

    static int getGold(QuestRewardAction action) {
        return action.gold;
    }

    static int getXu(QuestRewardAction action) {
        return action.xu;
    }
}
