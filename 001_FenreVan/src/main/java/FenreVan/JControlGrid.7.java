package FenreVan;
import PriraVo.ControlObject;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.SwingConstants;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

/**
 * Places ticks, labels and blocks of a dimension relative to m_GridTrack. Tick positions are
 * painted directly, while labels and blocks are laid out by rewriting their constraints.
 */
public class JControlGrid extends ControlObject {
    
    /**
     * Neither calculateLabels nor calculateBlocks does anything while this is null. paintTicks
     * reads it without a check, so it must be set before ticks are painted.
     */
    protected GridTrack  m_GridTrack;
    
    /**
     * Every _Y accessor below delegates to this field, so it must be non-null before any of them
     * is used.
     */
    protected ControlDimension m_ControlDimension_Y;

    
    @Override
    public void paintTicks(Graphics p_Graphics, ControlTicks p_Ticks)
    {
        if (p_Ticks == null) {
            return;
        }
        // Drawing continues if either tick kind has a positive spacing. Each block below checks
        // its own spacing and length again.
        if (!((p_Ticks.getTicksMajor() <= 0.0d) && (p_Ticks.getTicksMinor() <= 0.0d))) {
            ControlDimension o_ControlDimension = null;
            int intOffset = 0;
            int intValueLength = 0;
            if (p_Ticks == null) {
                return;
            }
            o_ControlDimension = p_Ticks.getControlDimension();
            AbsoluteConstraints o_TrackConstraints = m_GridTrack.getConstraints();
            AbsoluteConstraints o_TicksConstraints = p_Ticks.getConstraints();
            if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                // The track and the ticks strip have different origins. This offset shifts tick
                // positions, which are computed relative to the track, into the ticks strip's own
                // coordinates.
                intOffset = o_TrackConstraints.getY() - o_TicksConstraints.getY();
                intValueLength = o_TrackConstraints.getHeight() - 1;
            } else {
                intOffset = o_TrackConstraints.getX() - o_TicksConstraints.getX();
                intValueLength = o_TrackConstraints.getWidth() - 1;
            }
            if (intValueLength <= 0) {
                return;
            }

            // A copy of the Graphics is used so that the colour change does not leak to the
            // caller. It is disposed once both tick kinds are drawn, and the early returns above
            // happen before it is created.
            Graphics2D g2d = (Graphics2D) p_Graphics.create();
            
            g2d.setColor(getForeground());
            
            int intTickValuePos;
            int intTickStart;
            int intTickLength;
            double doubleValue;

            int intPassCount = 0;
            
            // doubleDistance is multiplied by a value difference to get a pixel offset, so it is
            // treated as pixels per value unit.
            double doubleDistance = calculatePixelPerValueLabel(o_ControlDimension);
            
            int intTickLongest;
            if (p_Ticks.getTicksMajorLength() > p_Ticks.getTicksMinorLength()) {
                intTickLongest = p_Ticks.getTicksMajorLength();
            } else {
                intTickLongest = p_Ticks.getTicksMinorLength();
            }
            
            if ((p_Ticks.getTicksMajor() > 0.0d) && (p_Ticks.getTicksMajorLength() > 0)) {
                // skip ticks so that major ticks stay at least 7 pixels apart
                intPassCount = 1;
                // Major ticks are thinned so that drawn ones stay at least 7 pixels apart. For
                // example, 2 pixels per value unit and a major spacing of 1 gives 2 pixels, so
                // intPassCount = (int)(7 / 2 + 1) = 4 and every fourth tick is drawn, 8 pixels
                // apart. The + 1 after truncation keeps the result at or above 7.
                if (doubleDistance * p_Ticks.getTicksMajor() < 7.0d) {
                    intPassCount = (int) (7.0d / (doubleDistance * p_Ticks.getTicksMajor()) + 1.0d);
                }
                double doubleJump = p_Ticks.getTicksMajor() * intPassCount;
                // The chosen pass count is stored on the ticks object, so other code can read how
                // many major ticks were skipped.
                p_Ticks.setTicksMajorPassCount(intPassCount);
                
                int intPixelWide = 0;
                
                intTickStart = 0;
                intTickLength = p_Ticks.getTicksMajorLength();
                
                if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                    intPixelWide = o_TicksConstraints.getWidth();
                } else {
                    intPixelWide = o_TicksConstraints.getHeight();
                }
                
                if ((p_Ticks.getTicksAlignment() == SwingConstants.LEFT) || (p_Ticks.getTicksAlignment() == SwingConstants.TOP)) {
                    if (p_Ticks.getTicksMirrored()) {
                        intTickStart = 0;
                    } else {
                        // Without mirroring, every tick ends at intTickLongest, so major and minor
                        // ticks share that edge. With a 20 pixel strip, major length 8 and minor
                        // length 4, major spans 0..8 and minor spans 4..8. Mirrored ticks all
                        // start at 0 instead.
                        intTickStart = intTickLongest - intTickLength;
                    }
                } else if ((p_Ticks.getTicksAlignment() == SwingConstants.RIGHT) || (p_Ticks.getTicksAlignment() == SwingConstants.BOTTOM)) {
                    if (p_Ticks.getTicksMirrored()) {
                        intTickStart = intPixelWide - intTickLength;
                    } else {
                        // Without mirroring, every tick starts at intPixelWide - intTickLongest.
                        // With the same 20/8/4 numbers, major spans 12..20 and minor spans 12..16.
                        // Mirrored ticks all end flush at the far edge.
                        intTickStart = intPixelWide - intTickLongest;
                    }
                } else {
                    intTickStart = (intPixelWide - intTickLength) / 2;
                }
                
                doubleValue = o_ControlDimension.getValueMinimum();
                // This loop ends because doubleJump is a positive tick spacing times a pass count
                // of at least 1, as guarded above. Values are reached by repeated addition
                // starting at the minimum.
                while (doubleValue <= o_ControlDimension.getValueMaximum()) {
                    intTickValuePos = (int) (doubleDistance * (doubleValue - o_ControlDimension.getValueMinimum()));
                    
                    if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                        if (o_ControlDimension.getInverted() == false) {
                            // Swing y grows downward, so a non-inverted vertical axis is flipped
                            // to put the minimum at the bottom. intValueLength is height - 1, so
                            // the maximum lands on the last pixel row, not one past it.
                            intTickValuePos = intValueLength - intTickValuePos;
                        }
                        g2d.drawLine(intTickStart, intTickValuePos + intOffset, intTickStart + intTickLength, intTickValuePos + intOffset);
                    } else {
                        // Horizontal axes run left to right by default, so only an inverted one is
                        // flipped, which puts the minimum at the right edge.
                        if (o_ControlDimension.getInverted() == true) {
                            intTickValuePos = intValueLength - intTickValuePos;
                        }
                        g2d.drawLine(intTickValuePos + intOffset, intTickStart, intTickValuePos + intOffset, intTickStart + intTickLength);
                    }
                    doubleValue += doubleJump;
                }
            }
            
            if ((p_Ticks.getTicksMinor() > 0.0d) && (p_Ticks.getTicksMinorLength() > 0)) {
                // skip ticks so that minor ticks stay at least 5 pixels apart
                intPassCount = 1;
                // Minor ticks use the same thinning rule with a 5 pixel floor. For example, 2
                // pixels per unit and a minor spacing of 0.5 gives 1 pixel, so intPassCount =
                // (int)(5 / 1 + 1) = 6 and the jump becomes 3 units, or 6 pixels.
                if (doubleDistance * p_Ticks.getTicksMinor() < 5.0d) {
                    intPassCount = (int) (5.0d / (doubleDistance * p_Ticks.getTicksMinor()) + 1.0d);
                }
                double doubleJump;
                doubleJump = p_Ticks.getTicksMinor() * intPassCount;
                 
                int intPixelWide = 0;
                
                intTickStart = 0;
                intTickLength = p_Ticks.getTicksMinorLength();
                
                if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                    intPixelWide = o_TicksConstraints.getWidth();
                } else {
                    intPixelWide = o_TicksConstraints.getHeight();
                }
                
                if ((p_Ticks.getTicksAlignment() == SwingConstants.LEFT) || (p_Ticks.getTicksAlignment() == SwingConstants.TOP)) {
                    if (p_Ticks.getTicksMirrored()) {
                        intTickStart = 0;
                    } else {
                        intTickStart = intTickLongest - intTickLength;
                    }
                } else if ((p_Ticks.getTicksAlignment() == SwingConstants.RIGHT) || (p_Ticks.getTicksAlignment() == SwingConstants.BOTTOM)) {
                    if (p_Ticks.getTicksMirrored()) {
                        intTickStart = intPixelWide - intTickLength;
                    } else {
                        intTickStart = intPixelWide - intTickLongest;
                    }
                } else {
                    intTickStart = (intPixelWide - intTickLength) / 2;
                }
                
                doubleValue = o_ControlDimension.getValueMinimum();
                while (doubleValue <= o_ControlDimension.getValueMaximum()) {
                    intTickValuePos = (int) (doubleDistance * (doubleValue - o_ControlDimension.getValueMinimum()));
                    
                    if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                        if (o_ControlDimension.getInverted() == false) {
                            intTickValuePos = intValueLength - intTickValuePos;
                        }
                        g2d.drawLine(intTickStart, intTickValuePos + intOffset, intTickStart + intTickLength, intTickValuePos + intOffset);
                    } else {
                        if (o_ControlDimension.getInverted() == true) {
                            intTickValuePos = intValueLength - intTickValuePos;
                        }
                        g2d.drawLine(intTickValuePos + intOffset, intTickStart, intTickValuePos + intOffset, intTickStart + intTickLength);
                    }
                    doubleValue += doubleJump;
                }
            }
            g2d.dispose();
        }
    }
    
    @Override
    public void calculateLabels(ControlLabels p_Labels)
    {
        if (p_Labels == null) {
            return;
        }
        if (m_GridTrack == null) {
            return;
        }
        
        ControlDimension o_ControlDimension = null;
        double doubleDistance = 0;
        int intValueLength = 0;
        int intOffset = 0;
        double doubleLabelFactor1 = 1.0d;
        double doubleLabelFactor2 = 1.0d;
        double doubleLabelFactor = 1.0d;

        Rectangle o_ThisRectangle = getBounds();
        
        o_ControlDimension = p_Labels.getControlDimension();
        Insets o_LabelsInsets = p_Labels.getLabelsInsets();
        AbsoluteConstraints o_LabelsConstraints = p_Labels.getConstraints();
        // The labels strip is resized on every call to fill this component minus the label insets.
        // Any earlier size or position in its constraints is overwritten.
        o_LabelsConstraints.width = o_ThisRectangle.width - o_LabelsInsets.left - o_LabelsInsets.right;
        o_LabelsConstraints.height = o_ThisRectangle.height - o_LabelsInsets.top - o_LabelsInsets.bottom;
        o_LabelsConstraints.x = o_LabelsInsets.left;
        o_LabelsConstraints.y = o_LabelsInsets.top;
        
        AbsoluteConstraints o_TrackConstraints = m_GridTrack.getConstraints();
        if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
            intOffset = o_TrackConstraints.getY() - o_LabelsConstraints.y;
            intValueLength = o_TrackConstraints.getHeight();
            // Here the full track length is used, not length - 1 as for ticks. The value maximum
            // must exceed the minimum, since an equal range makes this double division infinite or
            // NaN.
            doubleDistance = intValueLength / (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum());
            // This factor is how much of the label size fits across the strip. A 30 pixel strip
            // with 60 pixel labels gives 0.5.
            doubleLabelFactor1 = (double) o_LabelsConstraints.width / p_Labels.getLabelsSize().width;
            // This factor compares the minimal label spacing, converted to pixels, with the label
            // height, so that neighbouring labels do not overlap. For example, a spacing of 2
            // units at 10 pixels per unit against a 25 pixel label gives 0.8.
            doubleLabelFactor2 = (p_Labels.getMinimalLabelsDistance()) * doubleDistance / p_Labels.getLabelsSize().height;
        } else {
            intOffset = o_TrackConstraints.getX() - o_LabelsConstraints.x;
            intValueLength = o_TrackConstraints.getWidth();
            doubleDistance = intValueLength / (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum());
            doubleLabelFactor1 = (double) o_LabelsConstraints.height / p_Labels.getLabelsSize().height;
            doubleLabelFactor2 = ((p_Labels).getMinimalLabelsDistance()) * doubleDistance / p_Labels.getLabelsSize().width;
        }

        // A non-positive spacing factor, such as a zero minimal distance, falls back to the strip
        // factor instead of shrinking labels to nothing.
        if (doubleLabelFactor2 <= 0.0d) {
            doubleLabelFactor2 = doubleLabelFactor1;
        }
        if ((p_Labels).getLabelsSizeFixed() == false) {
            // get the smaller value from both
            if (doubleLabelFactor1 < doubleLabelFactor2) {
                doubleLabelFactor = doubleLabelFactor1;
            } else {
                doubleLabelFactor = doubleLabelFactor2;
            }
            // Labels may shrink to fit but never grow past their configured size. With the example
            // factors 0.5 and 0.8, 0.5 is chosen.
            if (doubleLabelFactor > 1.0d) {
                doubleLabelFactor = 1.0d;
            }
        } else {
            // Fixed-size labels ignore both fit factors, even if they overflow the strip.
            doubleLabelFactor = 1.0d;
        }
        
        ControlLabels.ControlLabel o_ControlLabel = null;
        for (int intLabel = 0; intLabel < (p_Labels).getControlLabelsCount(); intLabel++) {
            o_ControlLabel = (p_Labels).getControlLabel(intLabel);
            if (o_ControlLabel != null) {
                AbsoluteConstraints o_LabelConstraints = o_ControlLabel.getConstraints();
                int intLabelPos = (int) (doubleDistance * (o_ControlLabel.getControlLabelDescription().getValueDefault() - o_ControlDimension.getValueMinimum()));

                o_LabelConstraints.width = (int) (p_Labels.getLabelsSize().width * doubleLabelFactor);
                o_LabelConstraints.height = (int) (p_Labels.getLabelsSize().height * doubleLabelFactor);
                
                if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                    if (o_ControlDimension.getInverted() == false) {
                        intLabelPos = intValueLength - intLabelPos;
                    }
                    // Subtracting half the label height centres the label on its value rather than
                    // starting it there.
                    intLabelPos += -o_LabelConstraints.height / 2;
                    
                    int intLabelStart = 0;
                    
                    if ((p_Labels.getLabelsAlignment() == SwingConstants.LEFT) || (p_Labels.getLabelsAlignment() == SwingConstants.TOP)) {
                        intLabelStart = 0;
                        // Mirroring flips which side the label text hugs. The label box itself
                        // still starts at 0.
                        if (p_Labels.getLabelsMirrored() == false) {
                            o_ControlLabel.setHorizontalAlignment(SwingConstants.LEFT);
                        } else {
                            o_ControlLabel.setHorizontalAlignment(SwingConstants.RIGHT);
                        }
                        o_ControlLabel.setVerticalAlignment(SwingConstants.CENTER);
                    } else if ((p_Labels.getLabelsAlignment() == SwingConstants.RIGHT) || (p_Labels.getLabelsAlignment() == SwingConstants.BOTTOM)) {
                        intLabelStart = o_LabelsConstraints.width - o_LabelConstraints.width;
                        if (p_Labels.getLabelsMirrored() == false) {
                            o_ControlLabel.setHorizontalAlignment(SwingConstants.RIGHT);
                        } else {
                            o_ControlLabel.setHorizontalAlignment(SwingConstants.LEFT);
                        }
                        o_ControlLabel.setVerticalAlignment(SwingConstants.CENTER);
                    } else {
                        intLabelStart = (o_LabelsConstraints.width / 2) - (o_LabelConstraints.width / 2);
                        o_ControlLabel.setHorizontalAlignment(SwingConstants.CENTER);
                        o_ControlLabel.setVerticalAlignment(SwingConstants.CENTER);
                    }

                    o_LabelConstraints.x = intLabelStart;
                    o_LabelConstraints.y = intLabelPos + intOffset;
                } else {
                    if (o_ControlDimension.getInverted() == true) {
                        intLabelPos = intValueLength - intLabelPos;
                    }
                    // Subtracting half the label width centres the label on its value position.
                    intLabelPos += -o_LabelConstraints.width / 2;
                    int intLabelStart = 0;
                    if ((p_Labels.getLabelsAlignment() == SwingConstants.LEFT) || (p_Labels.getLabelsAlignment() == SwingConstants.TOP)) {
                        intLabelStart = 0;
                        if (p_Labels.getLabelsMirrored() == false) {
                            o_ControlLabel.setVerticalAlignment(SwingConstants.TOP);
                        } else {
                            o_ControlLabel.setVerticalAlignment(SwingConstants.BOTTOM);
                        }
                        o_ControlLabel.setHorizontalAlignment(SwingConstants.CENTER);
                    } else if ((p_Labels.getLabelsAlignment() == SwingConstants.RIGHT) || (p_Labels.getLabelsAlignment() == SwingConstants.BOTTOM)) {
                        intLabelStart = o_LabelsConstraints.height - o_LabelConstraints.height;
                        if (p_Labels.getLabelsMirrored() == false) {
                            o_ControlLabel.setVerticalAlignment(SwingConstants.BOTTOM);
                        } else {
                            o_ControlLabel.setVerticalAlignment(SwingConstants.TOP);
                        }
                        o_ControlLabel.setHorizontalAlignment(SwingConstants.CENTER);
                    } else {
                        intLabelStart = (o_LabelsConstraints.height / 2) - (o_LabelConstraints.height / 2);
                        o_ControlLabel.setVerticalAlignment(SwingConstants.CENTER);
                        o_ControlLabel.setHorizontalAlignment(SwingConstants.CENTER);
                    }
                    
                    o_LabelConstraints.x = intLabelPos + intOffset;
                    o_LabelConstraints.y = intLabelStart;
                }
            }
        }
        (p_Labels).revalidate();
    }

    @Override
    public void paintLabels(Graphics p_Graphics, ControlLabels p_ControlLabels)
    {
    }

    @Override
    public void calculateBlocks(ControlBlocks p_Blocks) {
        if (p_Blocks == null) {
            return;
        }
        if (m_GridTrack == null) {
            return;
        }
        
        ControlDimension o_ControlDimension = null;
        double doubleDistance = 0;
        int intValueLength = 0;
        int intOffset = 0;
        Rectangle o_ThisRectangle = getBounds();
        
        o_ControlDimension = p_Blocks.getControlDimension();
        Insets o_BlocksInsets = p_Blocks.getBlocksInsets();
        AbsoluteConstraints o_BlocksConstraints = p_Blocks.getConstraints();
        // The blocks strip is resized on every call to fill this component minus the block insets.
        o_BlocksConstraints.width = o_ThisRectangle.width - o_BlocksInsets.left - o_BlocksInsets.right;
        o_BlocksConstraints.height = o_ThisRectangle.height - o_BlocksInsets.top - o_BlocksInsets.bottom;
        o_BlocksConstraints.x = o_BlocksInsets.left;
        o_BlocksConstraints.y = o_BlocksInsets.top;
        
        AbsoluteConstraints o_TrackConstraints = m_GridTrack.getConstraints();
        double doubleBlockWidth = 0.0d;
        double doubleBlockHeight = 0.0d;
        if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
            intOffset = o_TrackConstraints.getY() - o_BlocksConstraints.y;
            intValueLength = o_TrackConstraints.getHeight();
            doubleDistance = intValueLength / (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum());
            // The cross-axis size of a block is its configured size, capped to the strip. The
            // along-axis size is set per block from its value range below.
            if (o_BlocksConstraints.width < p_Blocks.getBlocksSize().width) {
                doubleBlockWidth = o_BlocksConstraints.width;
            } else {
                doubleBlockWidth = p_Blocks.getBlocksSize().width;
            }
        } else {
            intOffset = o_TrackConstraints.getX() - o_BlocksConstraints.x;
            intValueLength = o_TrackConstraints.getWidth();
            doubleDistance = intValueLength / (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum());
            if (o_BlocksConstraints.height < p_Blocks.getBlocksSize().height) {
                doubleBlockHeight = o_BlocksConstraints.height;
            } else {
                doubleBlockHeight = p_Blocks.getBlocksSize().height;
            }
        }
        
        ControlBlocks.ControlBlock o_ControlBlock = null;
        int intDefaultPos;
        int intStartPos = 0;
        int intEndPos = 0;
        for (int intBlock = 0; intBlock < (p_Blocks).getControlBlocksCount(); intBlock++) {
            o_ControlBlock = (p_Blocks).getControlBlock(intBlock);
            if (o_ControlBlock != null) {
                AbsoluteConstraints o_BlockConstraints = o_ControlBlock.getConstraints();
                // Start and end are expected to satisfy end >= start. Otherwise the computed
                // height or width below comes out negative.
                intDefaultPos = (int) (doubleDistance * (o_ControlBlock.getControlBlockDescription().getValueDefault() - o_ControlDimension.getValueMinimum()));
                intStartPos = (int) (doubleDistance * (o_ControlBlock.getControlBlockDescription().getValueStart() - o_ControlDimension.getValueMinimum()));
                intEndPos = (int) (doubleDistance * (o_ControlBlock.getControlBlockDescription().getValueEnd() - o_ControlDimension.getValueMinimum()));

                o_BlockConstraints.width = (int) doubleBlockWidth;
                o_BlockConstraints.height = (int) doubleBlockHeight;
                if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                    if (o_ControlDimension.getInverted() == false) {
                        intStartPos = intValueLength - intStartPos;
                        intEndPos = intValueLength - intEndPos;
                        intDefaultPos = intValueLength - intDefaultPos;
                        // After the flip the end value has the smaller y. For example, with length
                        // 100, 10 pixels per unit, start 2 and end 5, the positions 20 and 50
                        // become 80 and 50, giving height 30 with its top at 50.
                        o_BlockConstraints.height = intStartPos - intEndPos; 
                        o_BlockConstraints.y = intEndPos + intOffset;
                    } else {
                        o_BlockConstraints.height = intEndPos - intStartPos; 
                        o_BlockConstraints.y = intStartPos + intOffset;
                    }
                    int intLabelStart = 0;
                    if ((p_Blocks.getBlocksAlignment() == SwingConstants.LEFT) || (p_Blocks.getBlocksAlignment() == SwingConstants.TOP)) {
                        intLabelStart = 0;
                        if (p_Blocks.getBlocksMirrored() == false) {
                            o_ControlBlock.setHorizontalAlignment(SwingConstants.LEFT);
                        } else {
                            o_ControlBlock.setHorizontalAlignment(SwingConstants.RIGHT);
                        }
                        o_ControlBlock.setVerticalAlignment(SwingConstants.CENTER);
                    } else if ((p_Blocks.getBlocksAlignment() == SwingConstants.RIGHT) || (p_Blocks.getBlocksAlignment() == SwingConstants.BOTTOM)) {
                        // intLabelStart aligns the block box across the strip, using the same
                        // alignment rules as the labels.
                        intLabelStart = o_BlocksConstraints.width - o_BlockConstraints.width;
                        if (p_Blocks.getBlocksMirrored() == false) {
                            o_ControlBlock.setHorizontalAlignment(SwingConstants.RIGHT);
                        } else {
                            o_ControlBlock.setHorizontalAlignment(SwingConstants.LEFT);
                        }
                        o_ControlBlock.setVerticalAlignment(SwingConstants.CENTER);
                    } else {
                        intLabelStart = (o_BlocksConstraints.width / 2) - (o_BlockConstraints.width / 2);
                        o_ControlBlock.setHorizontalAlignment(SwingConstants.CENTER);
                        o_ControlBlock.setVerticalAlignment(SwingConstants.CENTER);
                    }
                    o_BlockConstraints.x = intLabelStart;
                } else {
                    if (o_ControlDimension.getInverted() == true) {
                        intStartPos = intValueLength - intStartPos;
                        intEndPos = intValueLength - intEndPos;
                        intDefaultPos = intValueLength - intDefaultPos;
                        // After the flip on an inverted horizontal axis, the end value has the
                        // smaller x, so the block starts at the end position.
                        o_BlockConstraints.width = intStartPos - intEndPos; 
                        o_BlockConstraints.x = intEndPos + intOffset;
                    } else {
                        o_BlockConstraints.width = intEndPos - intStartPos; 
                        o_BlockConstraints.x = intStartPos + intOffset;
                    }
                    int intLabelStart = 0;
                    if ((p_Blocks.getBlocksAlignment() == SwingConstants.LEFT) || (p_Blocks.getBlocksAlignment() == SwingConstants.TOP)) {
                        intLabelStart = 0;
                        if (p_Blocks.getBlocksMirrored() == false) {
                            o_ControlBlock.setVerticalAlignment(SwingConstants.TOP);
                        } else {
                            o_ControlBlock.setVerticalAlignment(SwingConstants.BOTTOM);
                        }
                        o_ControlBlock.setHorizontalAlignment(SwingConstants.CENTER);
                    } else if ((p_Blocks.getBlocksAlignment() == SwingConstants.RIGHT) || (p_Blocks.getBlocksAlignment() == SwingConstants.BOTTOM)) {
                        intLabelStart = o_BlocksConstraints.height - o_BlockConstraints.height;
                        if (p_Blocks.getBlocksMirrored() == false) {
                            o_ControlBlock.setVerticalAlignment(SwingConstants.BOTTOM);
                        } else {
                            o_ControlBlock.setVerticalAlignment(SwingConstants.TOP);
                        }
                        o_ControlBlock.setHorizontalAlignment(SwingConstants.CENTER);
                    } else {
                        intLabelStart = (o_BlocksConstraints.height / 2) - (o_BlockConstraints.height / 2);
                        o_ControlBlock.setVerticalAlignment(SwingConstants.CENTER);
                        o_ControlBlock.setHorizontalAlignment(SwingConstants.CENTER);
                    }
                    o_BlockConstraints.y = intLabelStart;
                }
            }
        }
        (p_Blocks).revalidate();
    }

    @Override
    public void paintBlocks(Graphics p_Graphics, ControlBlocks p_ControlBlocks)
    {
    }

    /**
     * Get the ticks object.
     * <p>
     * @return  The ticks object.
     * <p>
     */
    public ControlTicks getControlTicks_Y()
    {
        return m_ControlDimension_Y.getControlTicks();
    }
    
    /**
     * Get ticks to be visible.
     * <p>
     * @return  The ticks visible flag.
     * <p>
     */
    public boolean getTicksVisible_Y()
    {
        return m_ControlDimension_Y.getTicksVisible();
    }

    /**
     * Set ticks to be visible.
     * <p>
     * @param p_TicksVisible
     * The flag whether ticks shall be visible.
     * <p>
     */
    public void setTicksVisible_Y(boolean p_TicksVisible)
    {
        m_ControlDimension_Y.setTicksVisible(p_TicksVisible);
    }
    
    /**
     * Get the major tick marks distance.
     * <p>
     * @return  The major tick marks distance.
     * <p>
     */
    public double getTicksMajor_Y()
    {
        return m_ControlDimension_Y.getTicksMajor();
    }

    /**
     * Set the major tick marks distance.
     * <p>
     * @param p_TicksMajor
     * The major tick marks distance.
     * <p>
     */
    public void setTicksMajor_Y(double p_TicksMajor)
    {
        m_ControlDimension_Y.setTicksMajor(p_TicksMajor);
    }

    /**
     * Get the minor tick marks distance.
     * @return  The minor tick marks distance.
     */
    public double getTicksMinor_Y()
    {
        return m_ControlDimension_Y.getTicksMinor();
    }

    /**
     * Set the minor tick marks distance.
     * <p>
     * @param p_TicksMinor
     * The minor tick marks distance.
     * <p>
     */
    public void setTicksMinor_Y(double p_TicksMinor)
    {
        m_ControlDimension_Y.setTicksMinor(p_TicksMinor);
    }

    /**
     * Get the ticks alignment. 
     * <p>
     * @return  The ticks alignment.
     * <p>
     */
    public int getTicksAlignment_Y()
    {
        return m_ControlDimension_Y.getTicksAlignment();
    }

    /**
     * Set the ticks alignment.
     * <p>
     * @param p_TicksAlignment
     * The ticks alignment.
     * <p>
     */
    public void setTicksAlignment_Y(int p_TicksAlignment)
    {
        m_ControlDimension_Y.setTicksAlignment(p_TicksAlignment);
    }

    /**
     * Get the major ticks length.
     * <p>
     * @return  The major ticks length.
     * <p>
     */
    public int getTicksMajorLength_Y()
    {
        return m_ControlDimension_Y.getTicksMajorLength();
    }

    /**
     * Set the major ticks length.
     * <p>
     * @param p_TicksLength
     * The major ticks length.
     * <p>
     */
    public void setTicksMajorLength_Y(int p_TicksLength)
    {
        m_ControlDimension_Y.setTicksMajorLength(p_TicksLength);
    }

    /**
     * Get the minor ticks length.
     * <p>
     * @return  The minor ticks length.
     * <p>
     */
    public int getTicksMinorLength_Y()
    {
        return m_ControlDimension_Y.getTicksMinorLength();
    }

    /**
     * Set the minor ticks length.
     * <p>
     * @param p_TicksLength
     * The minor ticks length.
     * <p>
     */
    public void setTicksMinorLength_Y(int p_TicksLength)
    {
        m_ControlDimension_Y.setTicksMinorLength(p_TicksLength);
    }

    /**
     * Get the ticks to be mirrored.
     * <p>
     * @return  The ticks mirrored flag.
     * <p>
     */
    public boolean getTicksMirrored_Y()
    {
        return m_ControlDimension_Y.getTicksMirrored();
    }
}
