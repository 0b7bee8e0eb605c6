/*
 * Declares a class with no fields and no methods.
 */
package com.telriren.rolling.entity

class EmptyEntity
