/*
 * An empty class with no fields or methods.
 */
package me.SeltaTor.main;

public class MoneyHandler {

}
