// Stand-in for the float menu module's listener, which can't be had here: the members this project calls.
package game.happy.afloat;

public interface Listener {
    void onClickMoreGame();

    void onClickYinSi();

    void onClickKeFu();
}
