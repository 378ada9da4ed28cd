/*
 * Pairs an address with its integer bind status. The tests expect 2 for an address bound through
 * AddressBind and 3 for an address that was never bound.
 */
package user.common;

/**
 * One address and its bind status from BindQuery: 2 and 3 are final, 1 and 4 still pending.
 */
public class AddressStatus {
    String address;
    int status;

    public AddressStatus() {
    }

    public AddressStatus(String address, int status) {
        this.address = address;
        this.status = status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * ExampleProgramsTest matches this exact format with a regular expression, so changing it
     * breaks that test.
     */
    @Override
    public String toString() {
        return "AddressStatus{" +
                "address='" + address + '\'' +
                ", status=" + status +
                '}';
    }
}
