package model;

/**
 * A country's name and dial code, as listed in CountryCodes.json.
 */
public class CountryInfo {
    private String name;
    private String dialCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDialCode() {
        return dialCode;
    }

    public void setDialCode(String dialCode) {
        this.dialCode = dialCode;
    }
}
