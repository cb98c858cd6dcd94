package pl.prirolio.put.cs.idss.jrs.classifiers;

/** \ingroup cone Content represents interface for presenting statistics including those from ClassificationStatisticsCollector
 * \see pl::poznan::put::cs::idss::jrs::classifiers::ClassificationStatisticsCollector*/
public interface ClassificationStatisticsPresenter
{
    /**
     * Text form of the statistics held by the collector returned below.
     */
    String classificationStatisticsToString();
    ClassificationStatisticsCollector getClassificationStatisticsCollector();
}
