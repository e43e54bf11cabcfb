/*
 * Checks that Decode on each of PelretraLicense's three codes returns false for a wrong length and
 * for a failed checksum, and leaves the decoded fields at 0.
 */
package com.br.pelretra.ictimanager.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class PelretraLicenseTest {

    @Test
    public void decodeRecusaTamanhoErrado() {
        PelretraLicense l = new PelretraLicense();
        // Each string is one character off from the length used in the next test: 13 against 12, 7
        // against 8, 23 against 24.
        assertFalse(l.ProductLicense.Decode("AAAAAAAAAAAAA"));
        assertFalse(l.HardwareNumber.Decode("AAAAAAA"));
        assertFalse(l.ProductValidatedLicense.Decode("AAAAAAAAAAAAAAAAAAAAAAA"));
    }

    @Test
    public void decodeRecusaCheckSumErradoSemTocarNosCampos() {
        PelretraLicense l = new PelretraLicense();
        assertFalse(l.ProductLicense.Decode("AAAAAAAAAAAA"));
        assertEquals(0, l.ProductLicense.Produto);
        assertEquals(0, l.ProductLicense.NumSerie);
        assertFalse(l.HardwareNumber.Decode("AAAAAAAA"));
        assertEquals(0, l.HardwareNumber.HardwareSerial);
        assertFalse(l.ProductValidatedLicense.Decode("AAAAAAAAAAAAAAAAAAAAAAAA"));
    }
}
