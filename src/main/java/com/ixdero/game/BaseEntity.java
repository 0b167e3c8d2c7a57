/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.ixdero.game;

abstract class BaseEntity {
}
