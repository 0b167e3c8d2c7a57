package com.ixdero.game;

/**
 * One start-up error reported by the platform. Engine.init only counts the entries and fails on
 * the first, so an entry carries nothing further.
 */
class ErrorEntry {
}
