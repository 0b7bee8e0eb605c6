/*
 * Holds one body-shape type and its strength, alpha, defaulting to 0.
 */
package com.telriren.easyfoto.effect.bodyshape

data class BodyShapeEntity(var bodyShapeEnum: BodyShapeEnum,var alpha: Float=0f)
