/*
 * Holds one description string per language, with each field tagged by a JsonName annotation whose
 * value is a two-letter code, and prints all seventeen in toString.
 */
package unnamed;

public class DynamicDescription {
    /**
     * The annotation value and the field name differ in places, so code that maps by key must use
     * the annotation value; for example, "se" tags descriptionSe and "dk" tags descriptionDk.
     */
    @JsonName("br")
    private String descriptionBr;
    @JsonName("ch")
    private String descriptionCh;
    @JsonName("cz")
    private String descriptionCz;
    @JsonName("dk")
    private String descriptionDk;
    @JsonName("de")
    private String descriptionDe;
    @JsonName("en")
    private String descriptionEn;
    @JsonName("es")
    private String descriptionEs;
    @JsonName("fi")
    private String descriptionFi;
    @JsonName("fr")
    private String descriptionFr;
    @JsonName("hu")
    private String descriptionHu;
    @JsonName("it")
    private String descriptionIt;
    @JsonName("nl")
    private String descriptionNl;
    @JsonName("no")
    private String descriptionNo;
    @JsonName("pl")
    private String descriptionPl;
    @JsonName("pt")
    private String descriptionPt;
    @JsonName("se")
    private String descriptionSe;
    @JsonName("tr")
    private String descriptionTr;

    /**
     * Prints every field as code='value' behind the prefix UpdateDescriptionDynamic rather than
     * the class name. A null field prints as the word null, so an unset English text appears as
     * en='null'.
     */
    @Override
    public final String toString() {
        String br = this.descriptionBr;
        String ch = this.descriptionCh;
        String cz = this.descriptionCz;
        String dk = this.descriptionDk;
        String de = this.descriptionDe;
        String en = this.descriptionEn;
        return "UpdateDescriptionDynamic{br='" + br + "', ch='" + ch + "', cz='" + cz + "', dk='" + dk + "', de='" + de + "', en='" + en + "', es='" + this.descriptionEs + "', fi='" + this.descriptionFi + "', fr='" + this.descriptionFr + "', hu='" + this.descriptionHu + "', it='" + this.descriptionIt + "', nl='" + this.descriptionNl + "', no='" + this.descriptionNo + "', pl='" + this.descriptionPl + "', pt='" + this.descriptionPt + "', se='" + this.descriptionSe + "', tr='" + this.descriptionTr + "'}";
    }
}
