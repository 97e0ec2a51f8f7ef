/*
 * Supplies a value selected by an integer variant fixed at construction. Variant 0 yields a new
 * ProvidedValue. Every other variant yields a freshly built list of twelve premium-account
 * advantages, each pairing a translated title with a translated description. Texts are looked up
 * through the translation manager held statically on SelectedOffer at the moment get() runs. The
 * list therefore reflects the translations available then, not at construction. Nothing is cached,
 * and each call builds new objects.
 */
package unnamed;

import air.com.soldelin.staemme.game.account.AccountViewModel.OfferAdvantage;
import air.com.soldelin.staemme.game.account.AccountViewModel.SelectedOffer;

import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class FeatureListProvider implements ValueProvider {

    /**
     * Only 0 is special-cased, so any other value, including a negative one, produces the
     * advantage list.
     */
    public final int variant;

    public FeatureListProvider(final int variant)
    {
        this.variant = variant;
    }

    /**
     * Returns Object because the two variants produce unrelated types; a caller must know which
     * variant it constructed in order to cast the result.
     */
    @Override
    public final Object get()
    {

        // The switch expression returns its arm's value directly. The default arm needs a block to
        // hold the local translation manager, so it hands back its list with yield.
        return switch ( this.variant ) {
            case 0 -> new ProvidedValue();
            default -> {
                // Read once per call and reused for all twenty-six lookups below. If this static
                // field is null, the first translate call throws a NullPointerException.
                final TranslationManager translations = SelectedOffer.translationsManager;
                // The list keeps the array order, from the building queue first to the production
                // increase last. Eleven entries wrap both lookups in Objects.requireNonNull, so a
                // missing translation there fails at once with a NullPointerException. The third
                // entry's body is instead three translated lines joined by newline characters. Its
                // title is still checked, but its body is a concatenated string and so is never
                // null itself.
                yield CollectionsKt.listOf( new OfferAdvantage[] 
                    {
                        new OfferAdvantage( Objects.requireNonNull( translations.translate( "Building queue" ) ), Objects.requireNonNull( translations.translate( "With the premium account it is possible to add more than one additional building to the building queue. With that you can easier use the village headquarters to full capacity. You can also give multiple tasks in the smithy." ) ) ),
                        new OfferAdvantage( Objects.requireNonNull( translations.translate( "Mark players with a color" ) ), Objects.requireNonNull( translations.translate( "You can highlight players on the map with colors. This gives you a much better overview about the location of your enemies and friends. Thanks to a little symbol on the map you can also see which villages you are currently attacking." ) ) ),
                        new OfferAdvantage( Objects.requireNonNull( translations.translate( "Other Overviews" ) ), translations.translate( "Combined: Summary of production, research and troops" ) + "\n" +
                        translations.translate( "Troops: Summary of troops in your own villages" ) + "\n" +
                        translations.translate( "Other overviews: Commands, incoming, buildings, research, groups" ) ),
                        new OfferAdvantage( Objects.requireNonNull( translations.translate( "Overview" ) ), Objects.requireNonNull( translations.translate( "The overview displays the most important information about the Account-Manager. This allows you to respond to every situation in a swift and flexible manner." ) ) ),
                        new OfferAdvantage( Objects.requireNonNull( translations.translate( "Notifications" ) ), Objects.requireNonNull( translations.translate( "The Account Manager enables you to receive an automatic warning email if there are pending attacks on your villages. This way no attack will go unnoticed and you will always have a chance to organize countermeasures." ) ) ),
                        new OfferAdvantage( Objects.requireNonNull( translations.translate( "Village Manager" ) ), Objects.requireNonNull( translations.translate( "The Village Manager enables you to control the building development of your villages. By using templates you can quickly build up a large amount of villages to a certain level. The feature will save countless clicks if it is used on a multitude of villages." ) ) ),
                        new OfferAdvantage( Objects.requireNonNull( translations.translate( "Troop Manager" ) ), Objects.requireNonNull( translations.translate( "The Troop Manager enables you to recruit troops for your villages in a swift and timely fashion. Once you insert how many troops you want to recruit in each village, the troop manager will do the recruiting for you." ) ) ),
                        new OfferAdvantage( Objects.requireNonNull( translations.translate( "Market Manager" ) ), Objects.requireNonNull( translations.translate( "The Market Manager enables you to regularly move your resources from one village to another. You can establish trading routes so your troops are always supplied at the front lines of the battle." ) ) ),
                        new OfferAdvantage( Objects.requireNonNull( translations.translate( "Research Manager" ) ), Objects.requireNonNull( translations.translate( "The Research Manager enables you to easily control research in all of your villages. By using templates you can ensure your different village types have the optimal research levels. The feature will save countless clicks if it is used on a multitude of villages." ) ) ),
                        new OfferAdvantage( Objects.requireNonNull( translations.translate( "Loot Assistant" ) ), Objects.requireNonNull( translations.translate( "Is farming too tedious and time consuming for you? This can be cured with the Loot Assistant. With one click on the map you are able to send a predefined amount of troops. This allows you to stock your resources effortlessly." ) ) ),
                        new OfferAdvantage( Objects.requireNonNull( translations.translate( "Expanded Context Menu" ) ), Objects.requireNonNull( translations.translate( "The map context menu will be extended by 2 buttons, which will allow you to send a predefined number of units, with just one click." ) ) ),
                        new OfferAdvantage( Objects.requireNonNull( translations.translate( "20% production increase" ) ), Objects.requireNonNull( translations.translate( "If you activate this function, you will receive a 20% resource production increase in all your villages." ) ) )
                    }
                    );
            }
        };
    }
}
