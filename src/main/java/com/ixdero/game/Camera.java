package com.ixdero.game;

/**
 * Type of GameState.mainCamera, which is only ever reset to null.
 */
class Camera {
}
