package com.melbeza.steel.hrd.invite_supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The map bounds arithmetic the supplier maps rest on (latitude clamped, longitude wrapped across 180). */
public class GeoMathTest {

    @Test
    public void latitudeClampsAtThePole_longitudeWrapsAcrossTheDateLine() {
        assertEquals(90, GeoMath.clampLatitude(89.5, 1.0), 0);
        assertEquals(-90, GeoMath.clampLatitude(-89.5, -1.0), 0);
        assertEquals(-160, GeoMath.normalizeLongitude(170, 30), 1e-9);
        assertTrue(GeoMath.isLongitudeInRange(175, 170, -170));
        assertFalse(GeoMath.isLongitudeInRange(0, 170, -170));
        assertEquals(20, GeoMath.clockwiseDistance(170, -170), 1e-9);
    }
}
