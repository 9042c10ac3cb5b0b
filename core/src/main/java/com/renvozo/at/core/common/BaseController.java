/*
 * Empty base class with no members; subclasses inherit only Object behaviour.
 */
package com.renvozo.at.core.common;

public class BaseController {

}
