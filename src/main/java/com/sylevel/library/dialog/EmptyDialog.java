/*
 * Declares a class with no fields or methods.
 */
package com.sylevel.library.dialog;

public class EmptyDialog {
}
