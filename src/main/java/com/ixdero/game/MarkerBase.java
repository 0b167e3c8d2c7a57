/*
 * Empty abstract class that declares no fields or methods.
 */
package com.ixdero.game;

abstract class MarkerBase {}
