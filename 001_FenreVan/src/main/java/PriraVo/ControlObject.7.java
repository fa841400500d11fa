package PriraVo;

import PelbeRel.ControlBlockModel;
import SwingComponents.RotationLabelUI;

import SynchronizationPackage.EventQueueHandler;
import ToolsGraphics.BackgroundComponentInterface;
import ToolsGraphics.ImagesTools;
import ToolsGraphics.JLabelBackground;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public abstract class ControlObject extends JComponent implements BackgroundComponentInterface, ComponentListener,Externalizable, ValueSelectionInterface {

    private Runnable m_RunnableRepaint;
    
    
    /* ---------------------------------------------------------------------- */

    public static class ControlBlocks extends JComponent implements ListDataListener,PropertyChangeListener,Externalizable {
        
        public final static int SOFTWAREVERSION = 1;
        
        protected ControlDimension m_ControlDimension;
        
        protected ControlBlockModel m_ControlBlockModel;
        protected ControlBlockModel.ControlBlockList m_ControlBlockList;
        protected ArrayList<ControlBlock> m_ArrayListBlocks;
        
        protected AbsoluteLayout m_LayoutManager;
        
        protected boolean m_BlocksVisible;
        protected Insets m_BlocksInsets;
        protected int m_BlocksAlignment;
        protected boolean m_BlocksMirrored;
        protected Dimension m_BlocksSize;
        protected Font m_BlocksFont;
        protected Border m_BlocksBorder;
        
        protected Color m_Foreground;
        
        protected AbsoluteConstraints m_BlocksConstraints;

        protected double m_BlocksTextRotation;
        
        protected RotationLabelUI m_RotationLabelUI;


        private Runnable m_RunnableRepaint;
        
        
        
        /* ------------------------------------------------------------------ */

        public ControlBlocks(ControlDimension p_ControlDimension) {
            m_ControlDimension = p_ControlDimension;
            // initMembers must run first, because initComponents builds blocks that need the list,
            // the foreground and the repaint runnable.
            initMembers();
            initComponents();
        }

         /* ------------------------------------------------------------------ */
         
         private void initMembers() {
            m_ControlBlockModel = null;
            m_BlocksVisible = true;
            m_ArrayListBlocks = new ArrayList<>();
            
            
            m_BlocksInsets = new Insets(0,0,0,0);
            // Defaults: 16x16 blocks, no insets, alignment 0, and no font until one is set.
            m_BlocksSize = new Dimension(16,16);
            m_BlocksMirrored = false;
            m_BlocksTextRotation = 0.0;
            m_BlocksBorder = new BevelBorder(BevelBorder.LOWERED);
            m_Foreground = Color.BLACK;
             
            // Posted whenever a repaint is asked for off the event dispatch thread.
            m_RunnableRepaint = new Runnable(){
                @Override
                public void run() {
                    ControlBlocks.this.revalidate();
                    ControlBlocks.this.repaint();
                }
            };
            
        }
        
        /* ------------------------------------------------------------------ */

        @SuppressWarnings("ReturnOfCollectionOrArrayField")
        private Object readResolve() {
            return this;
        }

        /* ------------------------------------------------------------------ */
        
        @Override
        public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException {
            // This write order is the stream layout. readExternal reads the same fields in the
            // same order, so any change here must be mirrored there.
            p_ObjectOutput.writeInt(SOFTWAREVERSION);
            
            p_ObjectOutput.writeBoolean(m_BlocksVisible);
            p_ObjectOutput.writeInt(m_BlocksAlignment);
            p_ObjectOutput.writeBoolean(m_BlocksMirrored);
            p_ObjectOutput.writeDouble(m_BlocksTextRotation);
            ImagesTools.writeColor(p_ObjectOutput, m_Foreground);
                        
            p_ObjectOutput.writeObject(m_BlocksSize);
            p_ObjectOutput.writeObject(m_BlocksFont);
            p_ObjectOutput.writeObject(m_BlocksInsets);
            p_ObjectOutput.writeObject(m_BlocksBorder);
            
            // The model goes last and must be set; readExternal reads it back right after the
            // border.
            m_ControlBlockModel.writeExternal(p_ObjectOutput);      
 
        }

        /* ------------------------------------------------------------------ */

        @Override
        public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException {
             
            // Fields must be read in exactly the order writeExternal writes them. The version is
            // read only to advance the stream; its value is not checked.
            p_ObjectInput.readInt(); // SOFTWAREVERSION
            
            m_BlocksVisible = p_ObjectInput.readBoolean();
            setVisible(m_BlocksVisible);
            m_BlocksAlignment = p_ObjectInput.readInt();
            m_BlocksMirrored = p_ObjectInput.readBoolean();
            m_BlocksTextRotation = p_ObjectInput.readDouble();
            // The rotation is applied to the shared UI at once, so every block using it gets the
            // stored angle.
            m_RotationLabelUI.setRotationDegree(m_BlocksTextRotation);
            m_Foreground = ImagesTools.readColor(p_ObjectInput);
            
            m_BlocksSize = (Dimension)p_ObjectInput.readObject();
            m_BlocksFont = (Font)p_ObjectInput.readObject();
            m_BlocksInsets = (Insets)p_ObjectInput.readObject();
            m_BlocksBorder = (Border)p_ObjectInput.readObject();
                        
                        
            // If there is no model yet, one is built over the dimension's value range, or over 0.0
            // to 0.0 when there is no dimension. This gives the lists read below a model to land
            // in.
            if(m_ControlBlockModel == null)
                if(m_ControlDimension == null)
                    m_ControlBlockModel = new ControlBlockModel(0.0,0.0);                 
                else
                    m_ControlBlockModel = new ControlBlockModel(m_ControlDimension.getValueMinimum(),m_ControlDimension.getValueMaximum());                                   
                
            m_ControlBlockModel.clearControlBlockLists();      // --> removes the autocreated list    
            m_ControlBlockModel.readExternal(p_ObjectInput);   // --> creates the correct lists  
            // Re-attaching the same model detaches it and selects no list, which removes every
            // block. It then selects the model's current list again, so the blocks are rebuilt
            // from the lists just read.
            setControlBlockModel(m_ControlBlockModel);
            calculate();
            
        }
        
        /* ------------------------------------------------------------------ */

        private void initComponents() {
            
            // The UI is created before the model is set, since setting the model builds blocks
            // that take this UI.
            m_RotationLabelUI = new RotationLabelUI(m_BlocksTextRotation);
            
            m_LayoutManager = new AbsoluteLayout();
           
            setLayout(m_LayoutManager);

            m_BlocksConstraints = new AbsoluteConstraints(0, 0, 0, 0);

            setOpaque(false);
            setVisible(m_BlocksVisible); 
           
            if(m_ControlDimension == null){
                setControlBlockModel(new ControlBlockModel(0.0,0.0));                   
            }else{
                setControlBlockModel(new ControlBlockModel(m_ControlDimension.getValueMinimum(),m_ControlDimension.getValueMaximum()));
                // The owner's foreground is applied after the blocks exist, so it reaches them as
                // well.
                setForeground(m_ControlDimension.getControlObject().getForeground());
            }
            
        }
        
        /* ------------------------------------------------------------------ */
        
        public ControlDimension getControlDimension(){
            return m_ControlDimension;
        }
         
        /* ------------------------------------------------------------------ */

        @Override
        public void setForeground(Color p_Color){
            if(p_Color == null)
                return;            

            // A null or equal color is ignored.
            if(m_Foreground.equals(p_Color))
                return;
            
            m_Foreground = p_Color;
            
            // The color is stored and pushed to every block; super.setForeground is not called
            // here.
            for(int intLabel=0;intLabel<m_ArrayListBlocks.size();intLabel++){
                m_ArrayListBlocks.get(intLabel).setForeground(m_Foreground);
            }
        }        
        
        /* ------------------------------------------------------------------ */
                
        public AbsoluteConstraints getConstraints() {
            return m_BlocksConstraints;
        }
         
        /* ------------------------------------------------------------------ */
                
         
        public boolean getBlocksVisible() {
            return m_BlocksVisible;
        }
 
        public void setBlocksVisible(boolean p_BlocksVisible) {
            
            boolean oldValue = m_BlocksVisible;
            m_BlocksVisible = p_BlocksVisible;
            
            if (m_BlocksVisible != oldValue) {
                setVisible(m_BlocksVisible);
                firePropertyChange("blocksVisible", oldValue, m_BlocksVisible);
            }
        }
        
        /* ------------------------------------------------------------------ */

        public Insets getBlocksInsets(){
            return m_BlocksInsets;
        }

        public void setBlocksInsets(Insets p_BlocksInsets) {
            
            Insets oldValue = m_BlocksInsets;
            m_BlocksInsets = p_BlocksInsets;
            
            // Insets are compared with equals, so a new but equal Insets neither recalculates nor
            // fires.
            if(!m_BlocksInsets.equals(oldValue)){
                calculate();
                firePropertyChange("blocksInsets", oldValue, m_BlocksInsets);
            }

        }

         /* ------------------------------------------------------------------ */

        public int getBlocksAlignment(){
            return m_BlocksAlignment;
        }

        public void setBlocksAlignment(int p_BlocksAlignment) {
            
            // unknown alignments fall back to 0
            if((p_BlocksAlignment != 0) 
            && (p_BlocksAlignment != 2) 
            && (p_BlocksAlignment != 4) 
            && (p_BlocksAlignment != 3) 
            && (p_BlocksAlignment != 1))
                p_BlocksAlignment = 0;
            
            // The comparison happens after the fallback, so an unknown value while the alignment
            // is already 0 does nothing.
            int oldValue = m_BlocksAlignment;
            m_BlocksAlignment = p_BlocksAlignment;
            
            if(oldValue!=m_BlocksAlignment){
                calculate();
                firePropertyChange("blocksAlignment", oldValue, m_BlocksAlignment);
            }
            
        }
        
         /* ------------------------------------------------------------------ */
        
        public boolean getBlocksMirrored(){
            return m_BlocksMirrored;
        }
        
        public void setBlocksMirrored(boolean p_BlocksMirrored) {
            
            boolean oldValue = m_BlocksMirrored;
            m_BlocksMirrored = p_BlocksMirrored;
            
            if (oldValue != m_BlocksMirrored) {
                calculate();
                firePropertyChange("blocksMirrored", oldValue, m_BlocksMirrored);
            }
        }
        
        /* ------------------------------------------------------------------ */
        
        public Font getBlocksFont(){
            return m_BlocksFont;
        }
        
        public void setBlocksFont(Font p_BlocksFont) {
            
            Font oldValue = m_BlocksFont;
            m_BlocksFont = p_BlocksFont;
            
            // The font is compared by reference; setting null while it is already null does
            // nothing.
            if ( oldValue != m_BlocksFont ) {
                
                for (int intBlock=0;intBlock < m_ArrayListBlocks.size();intBlock++){
                    m_ArrayListBlocks.get(intBlock).setFont(m_BlocksFont);
                }
                
                calculate();
                
                firePropertyChange("blocksFont", oldValue, m_BlocksFont);
            }          
            
        }
        
        /* ------------------------------------------------------------------ */

        public void setBlocksTextRotation(double p_Degree) {

            double oldValue = m_BlocksTextRotation;
            m_BlocksTextRotation = p_Degree;

            // The doubles are compared with !=, so setting the same angle again does nothing,
            // while NaN always counts as a change.
            if (oldValue != m_BlocksTextRotation) {
                m_RotationLabelUI.setRotationDegree(m_BlocksTextRotation);
                firePropertyChange("blocksRotation", oldValue, m_BlocksTextRotation);
                    
                // Revalidate and repaint belong on the event dispatch thread, so calls from other
                // threads queue m_RunnableRepaint instead.
                if(!SwingUtilities.isEventDispatchThread())
                    EventQueueHandler.invokeLater(m_RunnableRepaint);
                else{
                    revalidate();
                    repaint();                            
                }                
            }
            
        }
        

        /* ------------------------------------------------------------------ */
        
        public Border getBlocksBorder(){
            return m_BlocksBorder;
        }
        
        public void setBlocksBorder(Border p_BlocksBorder) {
            
            Border oldValue = m_BlocksBorder;
            m_BlocksBorder = p_BlocksBorder;
            
            // The border is compared by reference; on a change, each existing block gets it before
            // the layout is recalculated.
            if(oldValue != m_BlocksBorder){
                
                for (int intBlock=0;intBlock < m_ArrayListBlocks.size();intBlock++){
                    m_ArrayListBlocks.get(intBlock).setBorder(m_BlocksBorder);
                }
                
                calculate();                
                
                firePropertyChange("blocksBorder", oldValue, m_BlocksBorder);
            }
             
        }
       
        /* ------------------------------------------------------------------ */
       
        public ControlBlockModel getControlBlockModel(){
            return m_ControlBlockModel;
        }
        
        /* ------------------------------------------------------------------ */
        
        public void setControlBlockModel(ControlBlockModel p_ControlBlockModel){
            
            // The old model is detached first, and selecting no list removes all of its blocks.
            if (m_ControlBlockModel != null) {
                m_ControlBlockModel.removePropertyChangeListener(this);
                setSelectedControlBlockList(null);
            }
            
            ControlBlockModel oldValue = m_ControlBlockModel;
            m_ControlBlockModel = p_ControlBlockModel;
            
            if (m_ControlBlockModel != null) {
                m_ControlBlockModel.addPropertyChangeListener(this);
                setSelectedControlBlockList(m_ControlBlockModel.getSelectedControlBlockList());
            }
            
            // If the same model is passed again, firePropertyChange delivers nothing, since old
            // and new are equal.
            firePropertyChange("blocksModel", oldValue, p_ControlBlockModel);
            
        }
        
        
        /* ------------------------------------------------------------------ */
        
        public void setSelectedControlBlockList(ControlBlockModel.ControlBlockList p_ControlBlockList){

            // Selecting the list already shown does nothing, so no block is rebuilt.
            if(m_ControlBlockList == p_ControlBlockList)
                return;
            
            // The old list's listeners are dropped before the swap, so its later events cannot
            // touch the new blocks.
            if(m_ControlBlockList != null){
                m_ControlBlockList.removeListDataListener(this);
                m_ControlBlockList.removePropertyChangeListener(this);
            }
                
            // Each block is hidden and taken off the component, walking back to front;
            // m_ArrayListBlocks is cleared only after all of them are gone.
            for(int intBlock=m_ArrayListBlocks.size()-1;intBlock>=0;intBlock--){
                ControlBlock o_ControlBlock = m_ArrayListBlocks.get(intBlock);
                if(o_ControlBlock != null){
                    o_ControlBlock.setVisible(false);
                    remove(o_ControlBlock);
                }
            }
            
            m_ArrayListBlocks.clear();
            
            m_ControlBlockList = p_ControlBlockList;
            
            // create the new blocks..
            
            if(m_ControlBlockList != null){
                m_ControlBlockList.addListDataListener(this); 
                m_ControlBlockList.addPropertyChangeListener(this);
                
                // One block is built per description, counted by getControlBlockDescriptionSize.
                for(int intBlock=0;intBlock<m_ControlBlockModel.getControlBlockDescriptionSize();intBlock++){

                    ControlBlock o_ControlBlock = new ControlBlock();
                    o_ControlBlock.setForeground(m_Foreground);
                    o_ControlBlock.setControlBlockDescription(m_ControlBlockModel.getControlBlockDescription(intBlock));
                    o_ControlBlock.setFont(m_BlocksFont);
                    
                    // All blocks share one m_RotationLabelUI, so setBlocksTextRotation turns every
                    // block at once.
                    o_ControlBlock.setUI(m_RotationLabelUI);
                    
                    m_ArrayListBlocks.add(o_ControlBlock);
                    add(o_ControlBlock,o_ControlBlock.getConstraints());
                } 
                
            } 
            
            // This also runs when the list is null, so the now empty component is laid out again.
            calculate(); 
        }

        /* ------------------------------------------------------------------ */
        
        @Override
        public void intervalAdded(ListDataEvent p_ListDataEvent) {
            
            if(p_ListDataEvent == null)
                return;

            for(int intDescription=p_ListDataEvent.getIndex0();intDescription<=p_ListDataEvent.getIndex1();intDescription++){

                ControlBlockModel.ControlBlockDescription o_ControlBlockDescription = m_ControlBlockModel.getControlBlockDescription(intDescription);

                ControlBlock o_ControlBlock = new ControlBlock();
                o_ControlBlock.setForeground(m_Foreground);
                o_ControlBlock.setControlBlockDescription(o_ControlBlockDescription);
                o_ControlBlock.setFont(m_BlocksFont);
                o_ControlBlock.setBorder(m_BlocksBorder);

                // Inserting at the description index keeps block i matched to description i.
                // Adding 2..3 to five blocks makes the new blocks entries 2 and 3, and the old
                // entries from 2 on shift to 4 and up.
                m_ArrayListBlocks.add(intDescription, o_ControlBlock);
                add(o_ControlBlock,o_ControlBlock.getConstraints());
                // In Swing, z order 0 is the topmost child, so the new block is drawn above any
                // older block it overlaps.
                setComponentZOrder(o_ControlBlock, 0); // change the ZOrder
                o_ControlBlock.setVisible(true);
            }

            calculate();
        }

        /* ------------------------------------------------------------------ */
        
        @Override
        public void intervalRemoved(ListDataEvent p_ListDataEvent) {

            if(p_ListDataEvent == null)
                return;
            
            // Blocks are collected first and then removed by identity. Removing by index while
            // walking the interval would shift later entries: for 1..2, removing index 1 then
            // index 2 would drop old blocks 1 and 3.
            ArrayList<ControlBlock> o_ControlBlocks  = new ArrayList<>();

            for(int intDescription=p_ListDataEvent.getIndex0();intDescription<=p_ListDataEvent.getIndex1();intDescription++){
                
                // Indices past the end of m_ArrayListBlocks are skipped silently by the catch.
                try{
                    ControlBlock o_ControlBlock = m_ArrayListBlocks.get(intDescription);
                    if(o_ControlBlock != null)
                        o_ControlBlocks.add(o_ControlBlock);
                } catch(Exception error){/**/}
             
            }

            for(int intBlock=0;intBlock<o_ControlBlocks.size();intBlock++){
                ControlBlock o_ControlBlock = o_ControlBlocks.get(intBlock);
                o_ControlBlock.setVisible(false);
                m_ArrayListBlocks.remove(o_ControlBlock);
                remove(o_ControlBlock);
            }
            
            o_ControlBlocks.clear();

            calculate();
        }

        /* ------------------------------------------------------------------ */
        
        @Override
        public void contentsChanged(ListDataEvent p_ListDataEvent) {
            
            if(p_ListDataEvent == null)
                return;
            
            for(int intDescription = p_ListDataEvent.getIndex0();intDescription<=p_ListDataEvent.getIndex1();intDescription++){

                // Unlike intervalRemoved, an index outside m_ArrayListBlocks throws here, so the
                // blocks and the model's descriptions must stay the same count.
                ControlBlock o_ControlBlock = m_ArrayListBlocks.get(intDescription);
                
                if(o_ControlBlock != null){
                    ControlBlockModel.ControlBlockDescription o_ControlBlockDescription = m_ControlBlockModel.getControlBlockDescription(intDescription);
                    o_ControlBlock.setControlBlockDescription(o_ControlBlockDescription);
                }
                
            }

            calculate();  
        }
        
        /* ------------------------------------------------------------------ */
        
        public ControlBlock getControlBlock(int p_Index){
            if(p_Index < 0)
                return null;
            // Any index outside 0 to size-1 returns null instead of throwing.
            if(p_Index>=m_ArrayListBlocks.size())
                return null;
            return m_ArrayListBlocks.get(p_Index);
        }
        
        public int getControlBlocksCount(){
           if(m_ArrayListBlocks == null)
               return 0;
           return m_ArrayListBlocks.size();
        }
        
        /* ------------------------------------------------------------------ */
        
        public Dimension getBlocksSize(){
            return m_BlocksSize;
        }
        
        public void setBlocksSize(Dimension p_BlocksSize) {
            
            Dimension oldValue = m_BlocksSize;
            m_BlocksSize = p_BlocksSize;
            
            // Size is compared by reference. A new Dimension with the same width and height still
            // recalculates, but firePropertyChange delivers no event when the old and new values
            // are equal.
            if (oldValue != m_BlocksSize) {
                calculate();
                firePropertyChange("blocksSize", oldValue, m_BlocksSize);
            }
            
        }
        
         /* ------------------------------------------------------------------ */
        
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
             
            if (evt.getSource() instanceof ControlBlockModel ) { // a new list may have been selected
                if("listSelected".equals(evt.getPropertyName())){
                    ((IndexedPropertyChangeEvent)evt).getIndex();

                    // A list newly selected in the model is followed only when a dimension is set.
                    if(m_ControlDimension != null){
                        ControlBlockModel.ControlBlockList o_ControlBlockList = m_ControlBlockModel.getSelectedControlBlockList();
                        setSelectedControlBlockList(o_ControlBlockList);
                    }

                }                    
            }
            
            firePropertyChange("blocksModel", m_ControlBlockModel,m_ControlBlockModel);
        }
        
        
        /* ------------------------------------------------------------------ */
  
        public double getMinimalDistance(){
            // -1 means no model is set.
            if(m_ControlBlockModel == null)
                return -1;
            return m_ControlBlockModel.getMinimalDistance();
        }

        /* ------------------------------------------------------------------ */
  
        public void calculate() {
            // Visibility is reapplied on every recalculation. Block positions and sizes come from
            // the owning control object's calculateBlocks; without a dimension, only visibility
            // changes.
            setVisible(m_BlocksVisible);
            if(m_ControlDimension != null)
                m_ControlDimension.getControlObject().calculateBlocks(this);                
        }

        /* ------------------------------------------------------------------ */

        @Override
        public void paintComponent(Graphics p_Graphics){
            super.paintComponent(p_Graphics);
            // The owning control object draws the blocks after the default painting. With no
            // dimension nothing extra is drawn.
            if(m_ControlDimension != null)
                m_ControlDimension.getControlObject().paintBlocks(p_Graphics,this);            
        }


        /* ------------------------------------------------------------------ */
         /* ------------------------------------------------------------------ */
        /* ------------------------------------------------------------------ */
        
        public class ControlBlock extends JLabelBackground {
                      
            protected ControlBlockModel.ControlBlockDescription m_ControlBlockDescription;
            protected double m_ValueStart;
            protected double m_ValueEnd;
            protected double m_ValueDefault;
            protected String m_Text;
            protected Image m_Image;
            protected boolean m_Visible;
            protected AbsoluteConstraints m_Constraints;

            protected Border m_Border;

            /* ------------------------------------------------------------------ */
                       
            public ControlBlock() {
                initMembers();
            }
    
            /* ------------------------------------------------------------------ */
            
            private void initMembers() {
                // Construction runs the same setup as readResolve, which builds the components.
                readResolve();
                setName("ControlBlock");
            }
    
            /* ------------------------------------------------------------------ */
            
            @SuppressWarnings("ReturnOfCollectionOrArrayField")
            private Object readResolve() {
                initComponents();
                return this;
            }
            
            /* ------------------------------------------------------------------ */
    
            private void initComponents() {

                m_Constraints = new AbsoluteConstraints(0, 0, 0, 0);
                    
                setFont(ControlBlocks.this.m_BlocksFont);
                setBackgroundOpaque(false);
                setVisible(true);

                addMouseListener(new MouseListener(){

                    @Override
                    public void mouseClicked(MouseEvent e) {
                        // A click passes action 2 to setValue.
                        ControlBlock.this.setValue(2);
                    }

                    @Override
                    public void mousePressed(MouseEvent e) {}

                    @Override
                    public void mouseReleased(MouseEvent e) {}

                    @Override
                    public void mouseEntered(MouseEvent e) {}

                    @Override
                    public void mouseExited(MouseEvent e) {}
                    
                });

                m_Border = new BevelBorder(BevelBorder.LOWERED);
                setBorder(m_Border);
                
                // Every block uses the parent's shared rotation UI.
                setUI(ControlBlocks.this.m_RotationLabelUI);
            }
     
            public void setValue(int p_Action) { // jumps to the block's default value
                // The difference is the block's default minus the current value; for example, a
                // default of 10 and a current value of 4 give 6.
                double doubleValueDiff = m_ValueDefault - ControlBlocks.this.m_ControlDimension.getValue(); 
                
                // This needs a dimension; after setting the value, the control object is told the
                // manual setting is ready.
                ControlBlocks.this.m_ControlDimension.setValue(m_ValueDefault,doubleValueDiff,p_Action);
                ControlBlocks.this.m_ControlDimension.getControlObject().setValueManuallyIsReady();
            }

            @Override
            public void setText(String p_Text){
                super.setText(p_Text);
            }

        
            /* ------------------------------------------------------------------ */

            public ControlBlockModel.ControlBlockDescription getControlBlockDescription(){
                return m_ControlBlockDescription;
            }
            
            public void setControlBlockDescription(ControlBlockModel.ControlBlockDescription p_ControlBlockDescription){
                m_ControlBlockDescription = p_ControlBlockDescription;
                refresh();
            }

            /**
             * Copies every field from the description, which must be set; a null description
             * throws here.
             */
            public void refresh(){
                
                m_ValueStart = m_ControlBlockDescription.getValueStart();
                m_ValueEnd = m_ControlBlockDescription.getValueEnd();
                m_ValueDefault = m_ControlBlockDescription.getValueDefault();
                m_Text = m_ControlBlockDescription.getBlockText();
                m_Image = m_ControlBlockDescription.getBlockImage();
                m_Visible = m_ControlBlockDescription.getVisible();

                setBackgroundImage(m_Image);
                
                Color o_Color = m_ControlBlockDescription.getBlockColor();
                setBackground(o_Color);
                
                // An image wins over a color, and a color wins over text: an image uses style 2, a
                // color uses style 0, and only the last case shows m_Text.
                if(m_Image != null){
                    setText(""); 
                    setBackgroundStyle(2);
                    setBackgroundOpaque(true);                    
                }else if(o_Color != null){
                    setText(""); 
                    setBackgroundStyle(0);
                    setBackgroundOpaque(true);
                }else{
                    if(m_Text == null){
                        setText("");
                    }else{
                        setText(m_Text);
                    }
                    getForeground();
                    setBackgroundStyle(0);
                    setBackgroundOpaque(false); // no background color, no background image
                }
                
                // The tooltip always shows the block text, even when an image or a color hides the
                // text itself.
                setToolTipText(m_Text);
                                    
                setVisible(m_Visible);

                // Off the event dispatch thread the whole ControlBlocks is revalidated later; on
                // it, only this block is.
                if(!SwingUtilities.isEventDispatchThread())
                    EventQueueHandler.invokeLater(ControlBlocks.this.m_RunnableRepaint);
                else{
                    revalidate();
                    repaint();                            
                }

            } 
            
            /* ------------------------------------------------------------------ */
            
            public AbsoluteConstraints getConstraints(){
                return m_Constraints;
            }
                  
        }
        
    }
    
}
