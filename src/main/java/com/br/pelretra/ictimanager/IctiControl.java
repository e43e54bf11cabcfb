/*
 * Declares an empty public class with no fields or methods.
 */
package com.br.pelretra.ictimanager;



public class IctiControl{
}
