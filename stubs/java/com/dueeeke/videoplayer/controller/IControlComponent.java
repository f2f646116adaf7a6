// Stand-in for DKPlayer (com.dueeeke.videoplayer): a part of the player's controls.
package com.dueeeke.videoplayer.controller;

import android.view.View;

/**
 * A view put into the controller that follows the player's states.
 */
public interface IControlComponent {
    View getView();

    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);
}
