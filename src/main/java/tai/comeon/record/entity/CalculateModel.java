/*
 * Holds one loan's inputs and its computed totals, and carries them between screens as a
 * Parcelable. Fields cross the Parcel as one long, one int and four strings, in a fixed order that
 * the Parcel constructor reads back.
 */
package tai.comeon.record.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One loan to calculate: amount in yuan, number of months, the yearly rate as the percentage text
 * shown (e.g. "4.90") and the first repayment month "yyyy-MM". LoanCalculator fills totalPayment
 * and totalInterest.
 */
public class CalculateModel implements Parcelable {

    /**
     * A long, so the amount may go past the int range.
     */
    private long calculateTotal;
    private int periods;
    private String interestRate;
    private String firstRepaymentTime;
    private String totalPayment;
    private String totalInterest;

    /**
     * Leaves every field at its default: zero amounts and null texts until the setters fill them.
     */
    public CalculateModel() {
    }

    /**
     * Takes only the inputs, for example 100000 yuan, 360 months, "4.90" and "2024-01"; the totals
     * stay null until they are set.
     */
    public CalculateModel(long calculateTotal, int periods, String interestRate, String firstRepaymentTime) {
        this.calculateTotal = calculateTotal;
        this.periods = periods;
        this.interestRate = interestRate;
        this.firstRepaymentTime = firstRepaymentTime;
    }

    /**
     * The reads must match writeToParcel field for field and type for type, or every value after
     * the first mismatch is read wrongly.
     */
    protected CalculateModel(Parcel in) {
        calculateTotal = in.readLong();
        periods = in.readInt();
        interestRate = in.readString();
        firstRepaymentTime = in.readString();
        // The totals may still be null; readString and writeString carry null through a Parcel.
        totalPayment = in.readString();
        totalInterest = in.readString();
    }

    public static final Creator<CalculateModel> CREATOR = new Creator<CalculateModel>() {
        @Override
        public CalculateModel createFromParcel(Parcel in) {
            return new CalculateModel(in);
        }

        @Override
        public CalculateModel[] newArray(int size) {
            return new CalculateModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added to the class has to be written here and read at the same place in the
        // Parcel constructor.
        dest.writeLong(calculateTotal);
        dest.writeInt(periods);
        dest.writeString(interestRate);
        dest.writeString(firstRepaymentTime);
        dest.writeString(totalPayment);
        dest.writeString(totalInterest);
    }

    @Override
    public int describeContents() {
        // Zero because the object carries no file descriptors.
        return 0;
    }

    public long getCalculateTotal() {
        return calculateTotal;
    }

    public void setCalculateTotal(long calculateTotal) {
        this.calculateTotal = calculateTotal;
    }

    public int getPeriods() {
        return periods;
    }

    public void setPeriods(int periods) {
        this.periods = periods;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public String getFirstRepaymentTime() {
        return firstRepaymentTime;
    }

    public void setFirstRepaymentTime(String firstRepaymentTime) {
        this.firstRepaymentTime = firstRepaymentTime;
    }

    public String getTotalPayment() {
        return totalPayment;
    }

    public void setTotalPayment(String totalPayment) {
        this.totalPayment = totalPayment;
    }

    public String getTotalInterest() {
        return totalInterest;
    }

    public void setTotalInterest(String totalInterest) {
        this.totalInterest = totalInterest;
    }
}
