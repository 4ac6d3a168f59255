/*
 * Declares an empty class with no fields or methods.
 */
package game.raiden.spx;

public class SpxGroupPatch 
{
}
